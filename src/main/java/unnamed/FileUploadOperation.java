/*
 * Uploads up to four files named in the Request through UploadClient and collects the returned
 * image addresses. execute creates the uploadedUrls list, passes each usable path to uploadFile,
 * and places the list under response_file_upload in the returned Bundle. uploadFile posts the file
 * as file1 to ApiConfig.uploadFileUrl. Its response handler parses body.data from the reply and
 * appends url1, when present, to the uploadedUrls field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传操作类
 * 
 */
public class FileUploadOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		String filePath1 = request
				.getString("file_upload_operation_file1");
		String filePath2 = request
				.getString("file_upload_operation_file2");
		String filePath3 = request
				.getString("file_upload_operation_file3");
		String filePath4 = request
				.getString("file_upload_operation_file4");

		// A new list is created per call so that addresses from an earlier call are not returned
		// again. The handlers add to whichever list this field holds.
		uploadedUrls = new ArrayList<CharSequence>();

		// Null and empty paths are skipped. The check order is harmless because equals is called
		// on the literal, which returns false for null.
		if (!("").equals(filePath1) && filePath1 != null) {
			uploadFile(filePath1);
		}
		if (!("").equals(filePath2) && filePath2 != null) {
			uploadFile(filePath2);
		}
		if (!("").equals(filePath3) && filePath3 != null) {
			uploadFile(filePath3);
		}
		if (!("").equals(filePath4) && filePath4 != null) {
			uploadFile(filePath4);
		}

		Bundle result = new Bundle();

		result.putCharSequenceArrayList("response_file_upload", uploadedUrls);

		return result;

	}

	private ArrayList<CharSequence> uploadedUrls;
	private UploadClient uploadClient = new UploadClient();
	public static final String logTag = FileUploadOperation.class
			.getSimpleName();

	/**
	 * Any exception from adding the file or starting the post is printed and swallowed, so one bad
	 * path does not stop the remaining uploads.
	 */
	private void uploadFile(String path) {
		final UploadParams uploadParams = new UploadParams();
		Log.v(logTag, "path--------->" + path);
		try {
			uploadParams.addFile("file1", new File(path));
			uploadClient.post(ApiConfig.uploadFileUrl, uploadParams,
					new UploadResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseBody) {
							super.onSuccess(statusCode, headers, responseBody);
							try {
								Log.v(logTag, "responseBody--------->"
										+ responseBody);
								JSONObject jsonObject;
								jsonObject = new JSONObject(responseBody);

								String bodyJ = jsonObject.getString("body");
								JSONObject bodyObject = new JSONObject(bodyJ);
								String dataS = bodyObject.getString("data");
								JSONObject dataObject = new JSONObject(dataS);

								// Only url1 is read, so each file adds at most one address.
								if (dataObject.has("url1")) {
									// 只取一个图片的地址
									String url = dataObject.getString("url1");
									uploadedUrls.add(url);
								}

							} catch (JSONException e) {
								// A reply lacking body or data is printed and adds nothing to the
								// list.
								e.printStackTrace();
							}
						}

					});
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
