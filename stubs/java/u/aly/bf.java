/* Stand-in for Umeng analytics' network info, which no reachable registry serves: it keeps what it is given. */
package u.aly;

public class bf {
	public al accessType;
	public String accessSubtype, carrier, mcc, mnc;
	public boolean roaming;

	public void a(al accessType) {
		this.accessType = accessType;
	}

	public void e(String accessSubtype) {
		this.accessSubtype = accessSubtype;
	}

	public void c(String carrier) {
		this.carrier = carrier;
	}

	public void b(String mcc) {
		this.mcc = mcc;
	}

	public void a(String mnc) {
		this.mnc = mnc;
	}

	public void a(boolean roaming) {
		this.roaming = roaming;
	}
}
