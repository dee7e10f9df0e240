package u.aly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class s
{
  private List<q> infoSources = new ArrayList();

  private am sessionInfo = null;
  private ao appInfo = null;
  private ar deviceInfo = null;
  private bf networkInfo = null;

  private Context context = null;

  public s(Context paramContext)
  {
    this.context = paramContext;
  }

  public Context a() {
    return this.context;
  }

  protected boolean a(int paramInt)
  {
    return true;
  }

  /**
   * Counts the queued sources, plus one if a session is pending.
   */
  public synchronized int b()
  {
    return this.infoSources.size() + (this.sessionInfo != null ? 1 : 0);
  }

  public synchronized void a(q paramInfoSource) {
    this.infoSources.add(paramInfoSource);
  }

  /**
   * Does nothing, and keeps the queue, when z.g returns null. Otherwise it drains the queue, then
   * writes the cached and freshly read values in a fixed order.
   */
  public void a(bn paramInfoWriter)
  {
    String str = z.g(this.context);
    if (str == null) {
      return;
    }

    synchronized (this) {
      if (this.sessionInfo != null) {
        // The pending session is written only when no sources are queued, but it is cleared in
        // both cases.
        if (this.infoSources.isEmpty()) {
          paramInfoWriter.a(this.sessionInfo);
        }
        this.sessionInfo = null;
      }
      for (q localInfoSource : this.infoSources) {
        localInfoSource.a(paramInfoWriter, str);
      }
      // Clears the queue inside the lock, so a source added concurrently is written at most once.
      this.infoSources.clear();
    }

    paramInfoWriter.a(c());
    paramInfoWriter.a(d());
    paramInfoWriter.a(e());
    paramInfoWriter.a(h());
    paramInfoWriter.a(f());
    paramInfoWriter.a(g());

    paramInfoWriter.a(i());
  }

  public synchronized void a(am paramSessionInfo) {
    this.sessionInfo = paramSessionInfo;
  }

  /**
   * Built once and cached. If the fill step throws partway, the partly filled object stays cached
   * and is never refilled.
   */
  public synchronized ao c() {
    if (this.appInfo == null) {
      this.appInfo = new ao();
      fillAppInfo(this.context);
    }
    return this.appInfo;
  }

  public synchronized ar d()
  {
    if (this.deviceInfo == null) {
      this.deviceInfo = new ar();
      fillDeviceInfo(this.context);
    }
    return this.deviceInfo;
  }

  public synchronized bf e() {
    if (this.networkInfo == null) {
      this.networkInfo = new bf();
      fillNetworkInfo(this.context);
    }
    return this.networkInfo;
  }
       
  /**
   * Returns null if the lookup throws. Unlike f() and g(), h() falls back to an empty ap.
   */
  public ba f() {
	ba localLocationInfo = null;
	try{
	    localLocationInfo = f.a(this.context).a();
	} catch (Exception e) {
		 e.printStackTrace();
	}
	return localLocationInfo;
  }
  
  public az g() {
	    az localSimInfo = null;
		try{
			localSimInfo = d.a(this.context).b();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localSimInfo;
  }
  public ap h() {
    ap localIdentityInfo = null;
    try{
        localIdentityInfo = aa.a(this.context);
    }catch (Exception e) {
      e.printStackTrace();
        // Returns an empty ap, never null, so the writer always gets a value.
        localIdentityInfo = new ap();
    }
    return localIdentityInfo;
  }

  public an i() {
    an localApiKeyPair = null;
    String[] arrayOfString = com.umeng.analytics.e.a(this.context);
    // Yields null unless the array has two non-empty entries.
    if ((arrayOfString != null) && (!TextUtils.isEmpty(arrayOfString[0])) && (!TextUtils.isEmpty(arrayOfString[1])))
    {
      localApiKeyPair = new an(arrayOfString[0], arrayOfString[1]);
    }
    return localApiKeyPair;
  }

  private void fillAppInfo(Context paramContext)
  {
    try {
      this.appInfo.a(AnalyticsConfig.getAppkey(paramContext));
      this.appInfo.e(AnalyticsConfig.getChannel(paramContext));
      if ((AnalyticsConfig.mWrapperType != null) && (AnalyticsConfig.mWrapperVersion != null)) {
        this.appInfo.f(AnalyticsConfig.mWrapperType);
        this.appInfo.g(AnalyticsConfig.mWrapperVersion);
      }
      this.appInfo.c(bq.u(paramContext));
      this.appInfo.a(bk.ANDROID);
      this.appInfo.d("5.4.2");
      this.appInfo.b(bq.d(paramContext));
      // Integer.parseInt throws if bq.c returns non-numeric text. The catch then skips the
      // remaining fields.
      this.appInfo.a(Integer.parseInt(bq.c(paramContext)));
      this.appInfo.c(AnalyticsConfig.mVerticalType);
      this.appInfo.d(AnalyticsConfig.getSDKVersion());
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  private void fillDeviceInfo(Context paramContext) {
    try {
      this.deviceInfo.f(bq.a());
      this.deviceInfo.a(bq.f(paramContext));
      this.deviceInfo.b(bq.g(paramContext));
      this.deviceInfo.c(bq.p(paramContext));

      this.deviceInfo.e(Build.MODEL);
      this.deviceInfo.g("Android");
      this.deviceInfo.h(Build.VERSION.RELEASE);

      int[] arrayOfInt = bq.r(paramContext);
      if (arrayOfInt != null) {
        // The bi constructor receives element 1 before element 0.
        this.deviceInfo.a(new bi(arrayOfInt[1], arrayOfInt[0]));
      }

      if ((AnalyticsConfig.GPU_RENDERER != null) && (AnalyticsConfig.GPU_VENDER != null)) {}

      this.deviceInfo.i(Build.BOARD);
      this.deviceInfo.j(Build.BRAND);
      this.deviceInfo.a(Build.TIME);
      this.deviceInfo.k(Build.MANUFACTURER);
      this.deviceInfo.l(Build.ID);
      this.deviceInfo.m(Build.DEVICE);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  private void fillNetworkInfo(Context paramContext) {
    try {
      String[] arrayOfString = bq.j(paramContext);
      // Any value other than "Wi-Fi" or "2G/3G", including null, becomes unknown.
      if ("Wi-Fi".equals(arrayOfString[0]))
        this.networkInfo.a(al.ACCESS_TYPE_WIFI);
      else if ("2G/3G".equals(arrayOfString[0])) {
        this.networkInfo.a(al.ACCESS_TYPE_2G_3G);
      }
      else this.networkInfo.a(al.ACCESS_TYPE_UNKNOWN);

      // An empty second element is not stored.
      if (!"".equals(arrayOfString[1])) {
        this.networkInfo.e(arrayOfString[1]);
      }
      this.networkInfo.c(bq.s(paramContext));

      String[] arrayOfString1 = bq.n(paramContext);
      this.networkInfo.b(arrayOfString1[0]);
      this.networkInfo.a(arrayOfString1[1]);

      this.networkInfo.a(bq.m(paramContext));
    }
    catch (Exception localException)
    {
    	localException.printStackTrace();
    }
  }
}
