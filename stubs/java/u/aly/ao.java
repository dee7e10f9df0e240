/* Stand-in for Umeng analytics' app info, which no reachable registry serves: it keeps what it is given. */
package u.aly;

public class ao {
	public String appKey, channel, wrapperType, wrapperVersion, displayName, sdkVersion, versionName;
	public bk sdkType;
	public int versionCode, verticalType, sdkVersionCode;

	public void a(String appKey) {
		this.appKey = appKey;
	}

	public void e(String channel) {
		this.channel = channel;
	}

	public void f(String wrapperType) {
		this.wrapperType = wrapperType;
	}

	public void g(String wrapperVersion) {
		this.wrapperVersion = wrapperVersion;
	}

	public void c(String displayName) {
		this.displayName = displayName;
	}

	public void a(bk sdkType) {
		this.sdkType = sdkType;
	}

	public void d(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void b(String versionName) {
		this.versionName = versionName;
	}

	public void a(int versionCode) {
		this.versionCode = versionCode;
	}

	public void c(int verticalType) {
		this.verticalType = verticalType;
	}

	public void d(int sdkVersionCode) {
		this.sdkVersionCode = sdkVersionCode;
	}
}
