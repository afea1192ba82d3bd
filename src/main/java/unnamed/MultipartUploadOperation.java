/*
 * Builds a multipart POST to the URL configured for the request type, taking every field from the
 * RequestParams parcelled under "map". Each entry becomes a UTF-8 text part except "files", whose
 * comma-separated paths become file parts with generated names. Only an HTTP 200 reply is parsed,
 * through parseResponse, into a JsonResponse stored under "data". Any other status or an I/O error
 * returns an empty Bundle. fileIndex lives on the instance and keeps rising across calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * This class implements a POST operation that uses a multipart http connection
 * to upload one or multiple files to the server, with other optional parameters.
 * The response body of the server is parsed as a Json object.
 */
public class MultipartUploadOperation implements RequestService.Operation {

	protected final String tag = getClass().getSimpleName();

	/**
	 * Starts at 1 and is never reset, so an instance that uploads two files and then three numbers
	 * them 1, 2 and then 3, 4, 5.
	 */
	private int fileIndex = 1;
	
	@Override
	public Bundle execute(Context context, Request request) {
		PostMethod filePost = new PostMethod(ApiConfig.getApiUrl(request.getRequestType()));
		// The caller must put a RequestParams under "map"; its map supplies all fields and file
		// paths.
		RequestParams requestParams = (RequestParams) request.getParcelable("map");
		HashMap<String, String> hps = requestParams.map;
		List<Part> partlist = new ArrayList<Part>();
		String files = null;
		// the "files" entry holds comma-separated file paths, all others are plain fields
		for (String key : hps.keySet()) {
			if (!key.equals("files")) {
				StringPart stringPart = new StringPart(key, hps.get(key),"utf-8");
				partlist.add(stringPart);
			} else {
				files = hps.get(key);
			}
		}
		if (StringUtils.isNotEmpty(files)) {
			// "a.jpg,b.png" gives two paths; spaces around a comma remain part of the neighbouring
			// path.
			String[] filesList = files.toString().split(",");
			for (int i = 0; i < filesList.length; i++) {
				try {
					FileLocator fl = new FileLocator();
					fl.setFilePath(filesList[i]);
					final File file = new File(fl.getFilePath());
					StringBuilder sBuilder = new StringBuilder();
					// The name is the generated prefix, then the running index, then the extension
					// text, e.g. prefix P, index 3 and photo.jpg give P3 followed by the extension
					// of photo.jpg.
					String prefix = sBuilder.append(
							StringUtils.generateFilePrefix()).append(fileIndex++)
							.toString();
					prefix += StringUtils.getFileExtension(file.getName());
					FilePart imgPart = new FilePart(prefix, file);
					imgPart.setContentType("multipart/form-data");
					partlist.add(imgPart);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		Part[] parts = new Part[partlist.size()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = partlist.get(i);
		}
		filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
		Bundle bundle = new Bundle();
		HttpClient client = new HttpClient();

		// This bounds only connection setup, to 30000 ms (30 s).
		client.getHttpConnectionManager().getParams().setConnectionTimeout(30000);
		int code = 0;
		try {
			code = client.executeMethod(filePost);
			if (code == 200) {
				String str = filePost.getResponseBodyAsString();
				bundle = parseResponse(str);
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs for success, a non-200 status and exceptions alike, so the connection is always
			// released.
			filePost.releaseConnection();
		}
		return bundle;
	}
	
	/**
	 * Text that is not valid JSON makes Gson throw a runtime exception, which execute's
	 * IOException and HttpException handlers do not catch.
	 */
	public Bundle parseResponse(String jsonString)
	{
		LogUtils.info(tag, "jsonString = "+jsonString);
		Bundle bundle = new Bundle();
		Gson gson = new Gson();
		JsonResponse response = gson.fromJson(jsonString, JsonResponse.class);
		bundle.putSerializable("data", response);
		return bundle;
	}

	
}
