/*
 * One alliance log entry made of a time, a type and an info string. It is either given directly or
 * parsed from a pipe-separated string.
 */
package galdaVan;

/**
 * 族日志
 * 
 * 
 */
public class AllianceLog {
	private long time = 0;
	private int type = 0;
	private String info = null;

	public AllianceLog(int type, long time, String info) {
		this.time = time;
		this.type = type;
		this.info = info;
	}

	/**
	 * For example, "1000|2|joined" gives time 1000, type 2 and info "joined". Fewer than three
	 * fields throws, and any fourth field is dropped.
	 */
	public AllianceLog(String str) {
		String[] tmpS = str.split("\\|");
		this.time = Long.parseLong(tmpS[0]);
		this.type = Integer.parseInt(tmpS[1]);
		this.info = tmpS[2];
	}

	public String getInfo() {
		return this.info;
	}

	public long getTime() {
		return this.time;
	}

	public int getType() {
		return this.type;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}
}
