#!/usr/bin/env bash
# Maven leaves AAR classes off the class path, so each module under libs/ calls this after
# copying its AARs to target/aar: it unpacks them and merges their classes.jar and libs/*.jar into
# target/classes. "main" also compiles the app's resources with every AAR's (Debian's aapt) into
# target/android/resources.apk and generates the libraries' R classes; "test" builds the tests'
# apk and manifest and writes com/android/tools/test_config.properties, which points Robolectric
# at them.
set -euo pipefail
mode=$1
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
t=$here/$mode/target
fw=/usr/share/android-framework-res/framework-res.apk

# Compiles the app's and the AARs' resources with a manifest into an apk: resources MANIFEST APK [ARGS]
resources() {
  local res=(-S "$root/src/main/res") d
  for d in "$here"/main/target/aar-x/*/res; do res+=(-S "$d"); done
  aapt package -f -m --auto-add-overlay -M "$1" "${res[@]}" -I "$fw" -I "$here/main/target/android-extra/android-extra.apk" \
    -F "$2" "${@:3}"
}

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

  for d in "$t"/aar-x/*/res; do
    # aapt v1 wants <item name="x" type="id"/> where newer AARs write <id name="x"/>.
    sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' "$d"/values*/*.xml 2>/dev/null || true
  done
  pkgs=()
  for d in "$t"/aar-x/*; do
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
  gen=$t/generated-sources/r
  rm -rf "$gen" "$t/android"
  mkdir -p "$gen" "$t/android"
  resources "$root/src/main/AndroidManifest.xml" "$t/android/resources.apk" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen"
  # The app keeps its checked-in R.java; public.xml pins the ids it names.
  rm "$gen/eu/vallaren/meowtapper/R.java"
else
  # Robolectric merges no manifests and reads the one in the apk: the activity that
  # ui-test-manifest declares is added to a copy that the tests' apk is built with.
  sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
    "$root/src/main/AndroidManifest.xml" > "$t/AndroidManifest.xml"
  resources "$t/AndroidManifest.xml" "$t/resources.apk"
  mkdir -p "$t/classes/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=eu.vallaren.meowtapper\n' \
    "$t/AndroidManifest.xml" "$t/resources.apk" > "$t/classes/com/android/tools/test_config.properties"
fi
