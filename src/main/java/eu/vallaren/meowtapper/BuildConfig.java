package eu.vallaren.meowtapper;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "eu.vallaren.meowtapper";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  // Custom config fields.
  // The system property meowtapper.backup.url points runs and tests at another backup server.
  public static final String BACKUP_URL = System.getProperty("meowtapper.backup.url", "https://static.backup.example/upload/");
  public static final String GITLAB_URL = "https://git.school.example/project/repo";
}
