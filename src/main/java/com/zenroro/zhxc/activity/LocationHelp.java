/*
 * Keeps per-day step counts in a greenDAO Step table and uploads patrol track points. setStepCount
 * adds a batch of steps to the fence rows of objects flagged true. getStepCount reads today's
 * fence row for the current object, and getAllStepCount sums all of the user's fence rows for
 * today. send stamps each uploaded point with getStepCount for its patrol and queues failed points
 * in a caller's list for syncsend. userId and objId are static and shared by every instance and
 * static call, so the object a count refers to depends on whichever of setStepCount or send ran
 * last.
 */
package com.zenroro.zhxc.activity;

import android.util.ArrayMap;

import com.baidu.location.BDLocation;
import com.alviren.greendao.gen.StepDao;
import com.alviren.greendao.model.Step;
import com.alviren.step.util.Utils;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.base.utils.Storage;
import com.zenroro.interfaces.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationHelp {

    public static final boolean ENCRYPTED = false;
    public static String START = "start";
    public static String END = "end";
    /**
     * Filled by the first constructed instance from stored user info; until then it is null, and
     * the static queries match on it.
     */
    private static String userId = null;
    /**
     * Holds the last key processed by setStepCount, or the patrol of the last send. getStepCount
     * reads the fence row of that object.
     */
    private static String objId = "";

    public LocationHelp() {
        if (userId == null)
            userId = Storage.getUserInfo().getUserid();
    }

    public static long getStepCount() {
        String todayStr = getStringTime();
        List<Step> steps = getSteps(todayStr);
        // The query is capped at ten rows and only the first row's count is returned; with no row
        // for today the result is 0.
        return steps.isEmpty() ? 0 : steps.get(0).getCount();
    }

    private static List<Step> getSteps(String todayStr) {
        return App.getInstance().getStepDao().queryBuilder()
                .where(StepDao.Properties.Day.eq(todayStr), StepDao.Properties.Objid.eq(objId), StepDao.Properties.Userid.eq(userId),StepDao.Properties.Type.eq("fence")).limit(10).list();
    }

    /**
     * Same filter as getSteps without the object id, so it covers every fence row of the user for
     * the given day.
     */
    private static List<Step> getAllSteps(String todayStr) {
        return App.getInstance().getStepDao().queryBuilder()
                .where(StepDao.Properties.Day.eq(todayStr),StepDao.Properties.Userid.eq(userId), StepDao.Properties.Type.eq("fence")).list();
    }

    public static long getAllStepCount() {
        String todayStr = getStringTime();
        List<Step> steps = getAllSteps(todayStr);
        long total = 0;
        // Example: fence rows of 120 and 30 steps for two objects today give a total of 150.
        for (Step step : steps) {
            total += step.getCount();
        }
        return total;
    }
    /**
     * Rows created or updated by the latest setStepCount call; the list is cleared at the start of
     * each call.
     */
    List<Step> countsteps = new ArrayList<>();
    public void setStepCount(Map<String, Boolean> fs, long count) {
        countsteps.clear();
        String todayStr = LocationHelp.getStringTime();
        for (Map.Entry<String, Boolean> entry : fs.entrySet()) {
            KLog.d("key= " + entry.getKey() + " and value= " + entry.getValue());
            // objId ends up as the last key in the map's iteration order, whether or not that
            // key's value was true.
            objId =entry.getKey();
            saveWithF(todayStr, entry, count);
        }

    }
    public static String getStringTime() {
        // Day keys use the yyyy-MM-dd pattern, so all rows written on the same day share one key.
        return Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * Uses getSteps, so it looks up the current objId's fence row. A new row is saved with type
     * "user" and with count and allcount both set to count. An existing row always grows allcount,
     * and grows count only when isV is true.
     */
    private void saveStep(String todayStr, boolean isV, long count) {
        List<Step> steps = getSteps(todayStr);
        KLog.d("===================================" + steps);
        if (steps.isEmpty()) {
            Step step = new Step();
            step.setUserid(userId);
            step.setType("user");
            step.setCount(count);
            step.setAllcount(count);
            step.setDay(todayStr);
            App.getInstance().getStepDao().save(step);
            countsteps.add(step);
        } else {
            Step step = steps.get(0);
            KLog.d("*************************************************" + step.getAllcount());
            step.setAllcount(step.getAllcount() + count);
            if (isV) {
                step.setCount(step.getCount() + count);
            }
            App.getInstance().getStepDao().save(step);
            countsteps.add(step);
        }
    }

    private void saveWithF(String todayStr, Map.Entry<String, Boolean> entry, long count) {
        // Entries mapped to false are skipped entirely: {A=true, B=false} with count 10 adds 10 to
        // A's row only.
        if (entry.getValue()) {
            List<Step> steps = App.getInstance().getStepDao().queryBuilder()
                    .where(StepDao.Properties.Day.eq(todayStr), StepDao.Properties.Objid.eq(entry.getKey()), StepDao.Properties.Userid.eq(userId), StepDao.Properties.Type.eq("fence")).list();
            KLog.d("+++++++++++++++++++++++++" + steps);
            // The first steps of the day for an object create its fence row; later batches add to
            // that row's count and update it in place.
            if (steps.isEmpty()) {
                Step step = new Step();
                step.setObjid(entry.getKey());
                step.setType("fence");
                step.setCount(count);
                step.setDay(todayStr);
                step.setUserid(userId);
                App.getInstance().getStepDao().save(step);
                countsteps.add(step);
            } else {
                Step step = steps.get(0);
                step.setCount(step.getCount() + count);
                App.getInstance().getStepDao().update(step);
                countsteps.add(step);
            }
        }

    }
    /**
     * Uploads one track point stamped with the patrol's step count (BaiduService counts it under
     * the patrolid). On failure the point is appended to synclist so it can be resent in bulk
     * through syncsend.
     */
    public static void send(BDLocation location, String patrolid, String type,String map,List<Map<String,String>> synclist) {
        // Pointing objId at the patrol makes getStepCount read that patrol's fence row; a null
        // patrolid keeps the previous object.
        if (patrolid != null) objId = patrolid;
        int count = (int) LocationHelp.getStepCount();
        KLog.d(type);
        SimpleDateFormat sDateFormat   =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        // These fields are built only to be queued in synclist if the upload fails, and they
        // mirror the values passed to savePatrolTrack.
        Map<String,String> params = new ArrayMap<>();
        params.put("lng",""+location.getLongitude());
        params.put("lat",""+location.getLatitude());
        if(location.getAddrStr()!=null){
            params.put("location",location.getAddrStr());
        }else{
            params.put("location",location.getAddrStr());
        }
        params.put("type","0");
        params.put("step",""+count);
        params.put("speed",""+location.getSpeed());
        params.put("altitude","0");
        params.put("createtime",date);

        ApiService.createWithRxString().savePatrolTrack(patrolid, ""+location.getSpeed(), "0", type,count, map, location.getAddrStr(),
                ""+location.getLongitude(), ""+location.getLatitude()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        KLog.d(System.currentTimeMillis() + " 提交轨迹成功 ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        KLog.d(System.currentTimeMillis() + " 提交轨迹失败 ");
                        // Appended from the main-thread callback; the list belongs to the caller,
                        // which decides when to resend it.
                        synclist.add(params);
                    }

                    @Override
                    public void onNext(String data) {
                        KLog.d(System.currentTimeMillis() + data);
                    }
                });
    }

    /**
     * Posts a batch of earlier failed points, already given as one string, with the patrol id and
     * map. A failure here is only logged, and the batch is not queued again.
     */
    public static void syncsend(String patrolid, String map,String synclist) {
        KLog.d(map);
        ApiService.createWithRxString().saveSyncTrack(patrolid, synclist,map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        KLog.d(System.currentTimeMillis() + " 提交轨迹成功 ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        KLog.d(System.currentTimeMillis() + " 提交轨迹失败 ");
                    }

                    @Override
                    public void onNext(String data) {
                        KLog.d(System.currentTimeMillis() + data);
                    }
                });
    }

}
