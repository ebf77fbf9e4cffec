/*
 * Checks that App, created by Robolectric, has opened the "notes-db" database and that its Step
 * DAO stores a step and finds it again by Objid.
 */
package com.zenroro;

import com.alviren.greendao.gen.StepDao;
import com.alviren.greendao.model.Step;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateOpensNotesDbWhoseStepDaoKeepsSteps() {
        App app = App.getInstance();
        assertTrue(app.getDatabasePath("notes-db").exists());
        app.getStepDao().insert(new Step(null, 12L, 340L, "walk-1", "1", "2026-12-17", "u1"));
        List<Step> steps = app.getStepDao().queryBuilder().where(StepDao.Properties.Objid.eq("walk-1")).list();
        assertEquals(1, steps.size());
        // The 340 passed to the constructor above is read back through getAllcount, and only the
        // one inserted row matches Objid "walk-1".
        assertEquals(Long.valueOf(340), steps.get(0).getAllcount());
    }
}
