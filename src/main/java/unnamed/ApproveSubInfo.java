package unnamed;

/** One identity-approval record. */
public class ApproveSubInfo {

	public String id;

	public String userName;

	public String addr;

	public String indbTime;

	public String checkState;

	public String checkName;

	public String url1;

	public String url2;
}
