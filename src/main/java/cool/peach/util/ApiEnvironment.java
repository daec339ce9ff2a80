/*
 * Holds the base URL of one API server, with fixed instances for several server tiers, plus the
 * package name that serves as the application id.
 */
package cool.peach.util;

public class ApiEnvironment {
  public static final ApiEnvironment TEST = new ApiEnvironment("https://test.api.example");
  public static final ApiEnvironment CANARY = new ApiEnvironment("https://canary.api.example");
  public static final ApiEnvironment STAGING = new ApiEnvironment("https://staging.api.example");
  public static final ApiEnvironment V1 = new ApiEnvironment("https://v1.api.example");
	public final String baseUrl;
	/**
	 * This is the same for every instance and is the value getApplicationIdOrDie returns.
	 */
	public final String packageName = "cool.peach.android";

	public ApiEnvironment(String baseUrl) { this.baseUrl = baseUrl; }

	/** The application id the server registers devices under; fails loudly when there is none. */
	public String getApplicationIdOrDie() {
		if (packageName == null || packageName.isEmpty()) {
			throw new IllegalStateException("No application id configured");
		}
		return packageName;
	}
}
