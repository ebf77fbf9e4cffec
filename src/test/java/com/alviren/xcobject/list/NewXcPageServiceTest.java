/*
 * Builds a NewXcPageService for module m4 and reads its pages through init() and more(), counting
 * the rows in the first reply each Observable emits. The results show that m4 has 21 objects: a
 * first page of 20 and a second of 1. They also check that one service's paging offset is not
 * reset by another instance's init().
 */
package com.alviren.xcobject.list;

import com.alviren.Screens;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** The objects of a module, a page at a time, as the object lists load them. */
@RunWith(RobolectricTestRunner.class)
public class NewXcPageServiceTest {
    private static final String OBJECTS = "http://server.example:18089/ext/PatrolObject?action=getlist&moduleid=m4";

    private static NewXcPageService service() {
        HashMap<String, String> module = new HashMap<>();
        module.put("moduleid", "m4");
        module.put("namefield", "objname");
        // The extra query parameters are left empty; only the module map names m4 and its name
        // field.
        return new NewXcPageService(OBJECTS, new HashMap<String, String>(), XcObject.class, module);
    }

    private static int rows(Observable page) throws Exception {
        List<XcObject> got = new ArrayList<>();
        // The Observable is raw, so each emission is cast to XcObject.
        page.subscribe(result -> got.add((XcObject) result));
        // The reply arrives asynchronously, so the count waits for the first emission.
        StandIn.waitFor(() -> !got.isEmpty());
        return got.get(0).getResult().size();
    }

    @Test
    public void anotherListsRefreshDoesNotMoveThisListsPage() throws Exception {
        Screens.logIn("zhanghe");
        NewXcPageService list = service();
        assertEquals(20, rows(list.init()));
        // 20 plus 1 is 21 objects, so the second page holds the last one.
        assertEquals(1, rows(list.more()));
        // A second service's init() must leave the first list's offset alone, so its next more()
        // starts past all 21 rows and gets 0.
        rows(service().init());
        assertEquals(0, rows(list.more()));
    }
}
