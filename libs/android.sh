#!/usr/bin/env bash
# Maven leaves AAR classes off the class path, so each module under libs/ calls this after
# copying its AARs to target/aar: it unpacks them and merges their classes.jar and libs/*.jar into
# target/classes. "main" also compiles the app's resources with every AAR's (Debian's aapt) into
# target/android/resources.apk and generates the libraries' R classes; "test" writes the manifest
# and com/android/tools/test_config.properties that point Robolectric at them.
set -euo pipefail
mode=$1
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
t=$here/$mode/target
fw=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/aar-x"
mkdir -p "$t/aar-x" "$t/classes"
for a in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF'; fi
  done
done

if [ "$mode" = main ]; then
  # aapt v1 knows framework-res.apk's attributes only; these five newer ones are declared with
  # their platform ids in a tiny package named android, given to aapt as a second -I.
  x=$t/android-extra
  mkdir -p "$x/res/values"
  echo '<manifest package="android"/>' > "$x/AndroidManifest.xml"
  cat > "$x/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <attr name="windowSplashScreenAnimatedIcon" format="reference"/>
  <attr name="windowSplashScreenBackground" format="color"/>
  <attr name="windowSplashScreenAnimationDuration" format="integer"/>
  <attr name="windowSplashScreenIconBackgroundColor" format="color"/>
  <public type="attr" name="lStar" id="0x01010647"/>
  <public type="attr" name="windowSplashScreenAnimatedIcon" id="0x0101062c"/>
  <public type="attr" name="windowSplashScreenBackground" id="0x0101062d"/>
  <public type="attr" name="windowSplashScreenAnimationDuration" id="0x0101062e"/>
  <public type="attr" name="windowSplashScreenIconBackgroundColor" id="0x01010630"/>
</resources>
XML
  aapt package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -I "$fw" -F "$x/android-extra.apk"

  res=(-S "$root/src/main/res")
  pkgs=()
  for d in "$t"/aar-x/*; do
    if [ -d "$d/res" ]; then
      # aapt v1 wants <item name="x" type="id"/> where newer AARs write <id name="x"/>.
      sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' "$d"/res/values*/*.xml 2>/dev/null || true
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
  gen=$t/generated-sources/r
  rm -rf "$gen" "$t/android"
  mkdir -p "$gen" "$t/android"
  aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$fw" -I "$x/android-extra.apk" \
    -J "$gen" -F "$t/android/resources.apk"
  # The app keeps its checked-in R.java; public.xml pins the ids it names.
  rm "$gen/eu/vallaren/meowtapper/R.java"
else
  # Robolectric merges no manifests: the activity that ui-test-manifest declares is added here.
  sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
    "$root/src/main/AndroidManifest.xml" > "$t/AndroidManifest.xml"
  mkdir -p "$t/classes/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=eu.vallaren.meowtapper\n' \
    "$t/AndroidManifest.xml" "$here/main/target/android/resources.apk" > "$t/classes/com/android/tools/test_config.properties"
fi
