/*
 * Checks the multipart body that ApiService.getRequestBody builds from form fields and SelectFile
 * groups, by the Content-Disposition of each part and by the last part's size and type. Real files
 * are written to the cache directory so that local paths can become file parts.
 */
package com.valronex;

import android.content.Context;

import com.valronex.model.SelectFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import static org.junit.Assert.assertEquals;

/** The multipart body the report screen posts (ApiService.getRequestBody). */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * Writes the given number of zero bytes to a cache file and returns its absolute path, so the
     * expected part length is known.
     */
    private static String file(String name, int bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void nullValuesAndSelectKeysAreLeftOutAndLocalFilesArePartsNamedByTheirField() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("riverid", "r3");
        // A null value is expected to produce no part.
        params.put("walkid", null);
        // A key ending in "+select" is expected to be left out.
        params.put("ut_problem_promode+select", "自行处理");
        params.put("description", "岸边垃圾");
        // The field name keeps its leading space, and that space appears in the part names.
        SelectFile photos = new SelectFile(app, " ut_problem_photo", false);
        // The remote URL between the two local files gets no part, so the expected list holds only
        // a.jpg and b.jpg.
        photos.addFiles(Arrays.asList(file("a.jpg", 10), "http://files.example:18089/filedownload.do?download=1&attachid=pic1",
                file("b.jpg", 10)));
        SelectFile video = new SelectFile(app, " ut_problem_media_0", false);
        video.addFiles(Arrays.asList(file("v.mp4", 321)));

        MultipartBody body = ApiService.getRequestBody(params, Arrays.asList(photos, video));
        List<String> parts = new ArrayList<>();
        for (MultipartBody.Part part : body.parts()) {
            parts.add(part.headers().get("Content-Disposition"));
        }
        // Plain fields come first in map order, then each SelectFile's files in list order; a.jpg
        // is named "file_0" and b.jpg "file_01" after the field name.
        assertEquals(Arrays.asList("form-data; name=\"riverid\"", "form-data; name=\"description\"",
                "form-data; name=\" ut_problem_photofile_0\"; filename=\"a.jpg\"",
                "form-data; name=\" ut_problem_photofile_01\"; filename=\"b.jpg\"",
                "form-data; name=\" ut_problem_media_0file_0\"; filename=\"v.mp4\""), parts);
        // Part 4 is the video, and its length of 321 equals the bytes written.
        assertEquals(321, body.part(4).body().contentLength());
        // The content type follows the .mp4 extension.
        assertEquals("video/mp4", body.part(4).body().contentType().toString());
    }
}
