/* Stand-in for Umeng analytics' device info, which no reachable registry serves: it keeps what it is given. */
package u.aly;

public class ar {
	public String cpu, deviceId, language, country, model, os, osVersion, board, brand, manufacturer,
			buildId, device;
	public bi resolution;
	public long buildTime;

	public void f(String cpu) {
		this.cpu = cpu;
	}

	public void a(String deviceId) {
		this.deviceId = deviceId;
	}

	public void b(String language) {
		this.language = language;
	}

	public void c(String country) {
		this.country = country;
	}

	public void e(String model) {
		this.model = model;
	}

	public void g(String os) {
		this.os = os;
	}

	public void h(String osVersion) {
		this.osVersion = osVersion;
	}

	public void a(bi resolution) {
		this.resolution = resolution;
	}

	public void i(String board) {
		this.board = board;
	}

	public void j(String brand) {
		this.brand = brand;
	}

	public void a(long buildTime) {
		this.buildTime = buildTime;
	}

	public void k(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void l(String buildId) {
		this.buildId = buildId;
	}

	public void m(String device) {
		this.device = device;
	}
}
