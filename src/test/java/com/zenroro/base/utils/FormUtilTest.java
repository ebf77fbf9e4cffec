/*
 * Feeds FormUtil.getData a body of three parts split by @@@@@@: a JSON array of form definitions,
 * the form HTML and a JSON array of comments. In the first test the i-th field takes its display
 * mode and formula from the i-th formviewfields entry and its value and shown text from the HTML;
 * inputs, the attachment link and the select become form params, and the commit and edit flags are
 * checked. The second test uses an attachment link whose URL ends at its attachid.
 */
package com.zenroro.base.utils;

import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A mformprocess.jsp body as the form screens receive it: JSON definitions, form HTML, comments. */
@RunWith(RobolectricTestRunner.class)
public class FormUtilTest {
    /**
     * The textarea holds the literal text null and the checkbox is unchecked; both fields are
     * expected to read as empty values.
     */
    private static final String BODY = "[{\"formid\":\"ut_xchd\",\"formfields\":["
            + "{\"id\":\"f_hd\",\"fieldname\":\"f_hd\",\"labelname\":\"河道\",\"displaytype\":1,\"datatype\":\"1\"},"
            + "{\"id\":\"f_ms\",\"fieldname\":\"f_ms\",\"labelname\":\"描述\",\"displaytype\":2,\"datatype\":\"1\"},"
            + "{\"id\":\"f_ok\",\"fieldname\":\"f_ok\",\"labelname\":\"已处理\",\"displaytype\":1,\"datatype\":\"1\"}],"
            + "\"formviewfields\":[{\"displaymode\":\"1\",\"formula\":\"4029c4874d4accfe014d4b0e41be00d0\"},"
            + "{\"displaymode\":\"3\",\"formula\":\"\"},{\"displaymode\":\"0\",\"formula\":\"\"}]}]@@@@@@"
            + "<form id=\"mainForm\"><input type=\"hidden\" name=\"formid\" value=\"ut_xchd\"><table><tbody><tr><td>"
            + "<input name=\"f_hd\" value=\"r1\"><span id=\"f_hdspan\">汉江</span>"
            + "<textarea name=\"f_ms\">null</textarea><input type=\"checkbox\" name=\"f_ok\" value=\"1\">"
            + "<a href=\"/filedownload.do?attachid=f9&download=1\">岸边.png</a>"
            + "<select name=\"f_lx\" onchange=\"x()\"><option value=\"1\">垃圾</option><option value=\"2\" selected>排污</option></select>"
            + "</td></tr></tbody></table></form><script>var shangbao=function(){chuli('shangbao')};</script>@@@@@@"
            + "[{\"TIANXIERIQI\":\"2024-05-02\",\"YIJIAN\":\"已处理\",\"YJNR\":\"已清理\",\"RYNAME\":\"王巡查\"}]";

    @Test
    public void aFormBodyGivesFieldsWithTheirViewModesValuesAndShownTextParamsAndComments() {
        // Retrofit's Response.success wraps the string as a successful body.
        Data data = FormUtil.getData(Response.success(BODY), 0);

        assertEquals("ut_xchd", data.getFormid());
        Formfield river = data.getFormfields().get(0);
        assertEquals("1", river.getDisplaymode());
        assertEquals("4029c4874d4accfe014d4b0e41be00d0", river.getFormula());
        assertEquals("r1", river.getValue());
        // The shown text comes from the span whose id is the field name plus span, here f_hdspan.
        assertEquals("汉江", river.getShowValue());
        Formfield text = data.getFormfields().get(1);
        assertEquals("3", text.getDisplaymode());
        assertEquals("", text.getValue());
        assertEquals("", data.getFormfields().get(2).getValue());

        Map<String, String> params = data.getFormparams();
        assertEquals("ut_xchd", params.get("formid"));
        // Attachment params are keyed by the attachid value and the link text is added as
        // filename, so f9 maps to the href plus &filename=岸边.png.
        assertEquals("/filedownload.do?attachid=f9&download=1&filename=岸边.png", params.get("f9"));
        assertEquals("2", params.get("f_lx"));
        // The option texts and values are kept as two JSON arrays joined by @@ under the field
        // name plus +select, while f_lx itself holds the selected value 2.
        assertEquals("[\"垃圾\",\"排污\"]@@[\"1\",\"2\"]", params.get("f_lx+select"));

        assertEquals("已清理", data.getComments().get(0).getYJNR());
        assertTrue(data.isCommit());
        assertFalse(data.isEdit());
    }

    @Test
    public void anAttachmentLinkWithNothingAfterItsIdStillGivesTheFieldsAndTheFile() {
        Data data = FormUtil.getData(Response.success(BODY.replace("attachid=f9&download=1", "attachid=f9")), 0);

        assertEquals("r1", data.getFormfields().get(0).getValue());
        // Without &download=1 the filename parameter follows the attachid directly.
        assertEquals("/filedownload.do?attachid=f9&filename=岸边.png", data.getFormparams().get("f9"));
    }
}
