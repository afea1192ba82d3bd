/*
 * Uploads one picture file named in the Request through UploadClient and returns its address under
 * response_file_upload_single_pic. A file that cannot be added is rethrown as
 * IllegalArgumentException. The response handler parses body.data.url1 from the reply and builds a
 * new Bundle in the result field. On a JSONException it sets result to null and records the
 * exception in responseError. execute checks responseError after post and rethrows it as
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单张图片上传接口操作类
 * 
 */
public class SinglePicUploadOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		String filePathSingle = request
				.getString("fileuploadsinglepicoperation_filepath");

		UploadParams uploadParams = new UploadParams();
		// Cleared so that an error from an earlier call on this instance does not fail this one.
		responseError = null;
		try {
			// A missing file is logged here and the operation fails before the post below.
			uploadParams.addFile("file1", new File(filePathSingle));
			LogUtils.verbose(logTag, "filePath:" + filePathSingle);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			throw new IllegalArgumentException(e2);
		}

		// 30 * 1000 milliseconds is a 30-second timeout, set before the post starts.
		uploadClient.setTimeout(30 * 1000);

		try {
			uploadClient.post(ApiConfig.uploadFileUrl, uploadParams,
					new UploadResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseBody) {
							super.onSuccess(statusCode, headers, responseBody);
							try {

								JSONObject jsonObject;
								jsonObject = new JSONObject(responseBody);

								String bodyJ = jsonObject.getString("body");
								JSONObject bodyObject = new JSONObject(bodyJ);
								String dataS = bodyObject.getString("data");
								JSONObject dataObject = new JSONObject(dataS);

								// A missing url1 throws JSONException, which leads to the error
								// path below.
								uploadedPicUrl = dataObject.getString("url1");

								LogUtils.debug(logTag, "响应的单张图片的URL是："
										+ uploadedPicUrl);

								result = new Bundle();

								result.putString(
										"response_file_upload_single_pic",
										uploadedPicUrl);

							} catch (JSONException e) {
								e.printStackTrace();
								result = null;
								responseError = e;
							}

						}
					});
		} catch (Exception e2) {
			e2.printStackTrace();

		}
		if (responseError != null) {
			throw new IllegalStateException(responseError);
		}

		// Returns the Bundle the handler built. It is null if the handler cleared it, or if no
		// handler has set it on this instance.
		return result;

	}

	private Bundle result;
	private String uploadedPicUrl;
	private JSONException responseError;
	private UploadClient uploadClient = new UploadClient();
	private static final String logTag = SinglePicUploadOperation.class
			.getSimpleName();

}
