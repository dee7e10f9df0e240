/*
 * Gathers the pieces of one report and streams them to a bn writer. Callers queue q sources and an
 * am through the a overloads, and a later am replaces an earlier one. a(bn) then works under the
 * object lock: it writes the am only when no sources are queued, has each source write itself with
 * the id from z.g, and empties both. Afterwards it writes the cached ao, ar and bf objects, which
 * are built once on first request, followed by values fetched fresh on every call.
 */
package u.aly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class s
{
  private List<q> infoSources = new ArrayList<q>();

  private am sessionInfo = null;
  private ao appInfo = null;
  private ar deviceInfo = null;
  private bf networkInfo = null;

  private Context context = null;

  public s(Context context)
  {
    this.context = context;
  }

  public Context a() {
    return this.context;
  }

  protected boolean a(int paramInt)
  {
    // Accepts every argument.
    return true;
  }

  public synchronized int b()
  {
    // Counts pending items: two queued sources plus a stored am gives 3.
    return this.infoSources.size() + (this.sessionInfo != null ? 1 : 0);
  }

  public synchronized void a(q source) {
    this.infoSources.add(source);
  }

  public void a(bn writer)
  {
    String deviceId = z.g(this.context);
    // Without an id nothing is written, and the queued sources and am stay pending for a later
    // call.
    if (deviceId == null) {
      return;
    }

    synchronized (this) {
      if (this.sessionInfo != null) {
        // A stored am is dropped without being written when sources are also queued.
        if (this.infoSources.isEmpty()) {
          writer.a(this.sessionInfo);
        }
        this.sessionInfo = null;
      }
      for (q queued : this.infoSources) {
        queued.a(writer, deviceId);
      }
      this.infoSources.clear();
    }

    // These writes happen outside the lock, and the values from f, g and i may be null.
    writer.a(c());
    writer.a(d());
    writer.a(e());
    writer.a(h());
    writer.a(f());
    writer.a(g());

    writer.a(i());
  }

  public synchronized void a(am session) {
    this.sessionInfo = session;
  }

  public synchronized ao c() {
    if (this.appInfo == null) {
      this.appInfo = new ao();
      // The new object is cached before filling, so if filling throws partway, the partly filled
      // object is kept and returned from then on.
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
       
  public ba f() {
	ba location = null;
	try{
	    location = f.a(this.context).a();
	} catch (Exception e) {
		 e.printStackTrace();
	}
	return location;
  }
  
  public az g() {
	    az sim = null;
		try{
			sim = d.a(this.context).b();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sim;
  }
  public ap h() {
    ap identity = null;
    try{
        identity = aa.a(this.context);
    }catch (Exception e) {
      e.printStackTrace();
        // Unlike f and g, a failure here yields an empty ap instead of null.
        identity = new ap();
    }
    return identity;
  }

  public an i() {
    an keyPair = null;
    String[] keys = com.umeng.analytics.e.a(this.context);
    // Returns null unless the lookup gives both a non-empty first and a non-empty second string.
    if ((keys != null) && (!TextUtils.isEmpty(keys[0])) && (!TextUtils.isEmpty(keys[1])))
    {
      keyPair = new an(keys[0], keys[1]);
    }
    return keyPair;
  }

  private void fillAppInfo(Context context)
  {
    try {
      this.appInfo.a(AnalyticsConfig.getAppkey(context));
      this.appInfo.e(AnalyticsConfig.getChannel(context));
      if ((AnalyticsConfig.mWrapperType != null) && (AnalyticsConfig.mWrapperVersion != null)) {
        this.appInfo.f(AnalyticsConfig.mWrapperType);
        this.appInfo.g(AnalyticsConfig.mWrapperVersion);
      }
      this.appInfo.c(bq.u(context));
      this.appInfo.a(bk.ANDROID);
      this.appInfo.d("5.4.2");
      this.appInfo.b(bq.d(context));
      // parseInt throws on non-numeric text; the catch then skips the two setters after it.
      this.appInfo.a(Integer.parseInt(bq.c(context)));
      this.appInfo.c(AnalyticsConfig.mVerticalType);
      this.appInfo.d(AnalyticsConfig.getSDKVersion());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void fillDeviceInfo(Context context) {
    try {
      this.deviceInfo.f(bq.a());
      this.deviceInfo.a(bq.f(context));
      this.deviceInfo.b(bq.g(context));
      this.deviceInfo.c(bq.p(context));

      this.deviceInfo.e(Build.MODEL);
      this.deviceInfo.g("Android");
      this.deviceInfo.h(Build.VERSION.RELEASE);

      int[] size = bq.r(context);
      if (size != null) {
        // The two array entries are passed in reverse order.
        this.deviceInfo.a(new bi(size[1], size[0]));
      }

      this.deviceInfo.i(Build.BOARD);
      this.deviceInfo.j(Build.BRAND);
      this.deviceInfo.a(Build.TIME);
      this.deviceInfo.k(Build.MANUFACTURER);
      this.deviceInfo.l(Build.ID);
      this.deviceInfo.m(Build.DEVICE);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void fillNetworkInfo(Context context) {
    try {
      String[] access = bq.j(context);
      // Any first value other than the two matched strings maps to ACCESS_TYPE_UNKNOWN.
      if ("Wi-Fi".equals(access[0]))
        this.networkInfo.a(al.ACCESS_TYPE_WIFI);
      else if ("2G/3G".equals(access[0])) {
        this.networkInfo.a(al.ACCESS_TYPE_2G_3G);
      }
      else this.networkInfo.a(al.ACCESS_TYPE_UNKNOWN);

      if (!"".equals(access[1])) {
        this.networkInfo.e(access[1]);
      }
      this.networkInfo.c(bq.s(context));

      String[] networkCodes = bq.n(context);
      this.networkInfo.b(networkCodes[0]);
      this.networkInfo.a(networkCodes[1]);

      this.networkInfo.a(bq.m(context));
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    }
  }
}
