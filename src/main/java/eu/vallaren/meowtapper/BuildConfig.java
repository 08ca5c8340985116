package eu.vallaren.meowtapper;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "eu.vallaren.meowtapper";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  // Custom config fields.
  public static final String BACKUP_URL = "https://static.backup.example/upload/";
  public static final String GITLAB_URL = "https://git.school.example/project/repo";
}
