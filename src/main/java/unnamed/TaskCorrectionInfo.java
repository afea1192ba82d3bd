/*
 * Plain data holder for a correction task. It holds one TfCorrection record with bId, user and
 * description, a list of CorrectionDetail entries that each name a correction id, and a version
 * string. Neither the outer class nor TfCorrection declares a constructor, so both have the
 * default one.
 */
package unnamed;

import java.util.List;

public class TaskCorrectionInfo {
	private TfCorrection tfFCorrection;
	private List<CorrectionDetail> detailList;
	private String versionInfo;

	public TfCorrection getTfFCorrection() {
		return tfFCorrection;
	}

	public void setTfFCorrection(TfCorrection tfFCorrection) {
		this.tfFCorrection = tfFCorrection;
	}

	public List<CorrectionDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<CorrectionDetail> detailList) {
		this.detailList = detailList;
	}

	public String getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}

	public static class TfCorrection {
		private String bId;
		private String userId;
		private String description;

		public String getbId() {
			return bId;
		}

		public void setbId(String bId) {
			this.bId = bId;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	public static class CorrectionDetail {
		private String correctionId;

		/**
		 * This is the only constructor and it takes the id, so a CorrectionDetail cannot be
		 * created with no arguments from plain Java.
		 */
		public CorrectionDetail(String correctionId) {
			super();
			this.correctionId = correctionId;
		}

		public String getCorrectionId() {
			return correctionId;
		}

		public void setCorrectionId(String correctionId) {
			this.correctionId = correctionId;
		}

	}
}
