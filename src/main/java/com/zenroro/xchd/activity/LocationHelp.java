/*
 * Keeps per-day step totals and offline patrol problems in the local greenDAO store, and sends
 * track points and stored problems to the server. Step counts are written through an instance:
 * setStepCount walks a fence map and leaves the static objId at the last key. The static getters
 * and send then read today's fence row for that objId and the cached userId. Problems are saved
 * with setXhProblems, uploaded one request each by PostXhProblems, and deleted locally by riverid
 * and walkid once a reply parses. Track points are sent at once, or appended to the caller's sync
 * list when Methods.netWorkType is 0 or the request fails.
 */
package com.zenroro.xchd.activity;

import android.util.ArrayMap;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alviren.greendao.gen.StepDao;
import com.alviren.greendao.gen.XhProblemDao;
import com.alviren.greendao.model.Step;
import com.alviren.greendao.model.XhProblem;
import com.alviren.listenservice.utils.Methods;
import com.alviren.step.util.Utils;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.model.SelectFile;
import com.valronex.model.WentiCode;
import com.zenroro.App;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationHelp {

    public static final boolean ENCRYPTED = false;
    /**
     * Filled from Storage by the first constructor call and never reset here. Every query in this
     * class filters on it, so static calls made before any instance exists query with null.
     */
    private static String userId = null;
    /**
     * Starts empty. setStepCount leaves it at the last key it iterates, and getSteps filters by
     * it, so the static getters report that fence only.
     */
    private static String objId = "";
    public static String START = "start";
    public static String END = "end";

    static List<SelectFile> files = new ArrayList<>();
    /**
     * Holds the rows touched by the latest setStepCount call. It is cleared at the start of that
     * call and filled by saveWithF and saveStep.
     */
    List<Step> countsteps = new ArrayList<Step>();
    /**
     * After setXhProblems this holds the user's stored problems plus the one just saved, because
     * that method replaces the list with a fresh query result.
     */
    List<XhProblem> xhProblems = new ArrayList<XhProblem>();

    public LocationHelp() {
        // Only the first instance reads Storage; later instances reuse the static value even if
        // the stored user changes.
        if (userId == null) {
            userId = Storage.getUserInfo().getUserid();
        }
    }

    /**
     * Returns count from the first fence row for today, objId and userId, or 0 when there is none.
     * send reports it as the step field.
     */
    public static long getStepCount() {
        String time = getStringTime();
        List<Step> steps = getSteps(time);
        if (steps.isEmpty()) {
            return 0;
        } else {
            return steps.get(0).getCount();
        }
    }

    /**
     * Matches on day, objId, userId and type "fence", capped at 10 rows. Callers read only element
     * 0, so the first of any duplicate rows wins.
     */
    private static List<Step> getSteps(String time){
        return App.getInstance().getStepDao().queryBuilder().where(
                StepDao.Properties.Day.eq(time),
                StepDao.Properties.Objid.eq(objId),
                StepDao.Properties.Userid.eq(userId),
                StepDao.Properties.Type.eq("fence")).limit(10).list();
    }

    /**
     * Uses the same lookup as getStepCount but returns allcount instead of count.
     */
    public static long getAllStepCount() {
        String time = getStringTime();
        List<Step> steps = getSteps(time);
        if (steps.isEmpty()) {
            return 0;
        } else {
            return steps.get(0).getAllcount();
        }
    }

    //fence的sum
    public void setStepCount(Map<String, Boolean> fs, long count) {
        // Clearing first makes countsteps describe this call only. Entries with value false write
        // nothing but still move objId. Example: fs {A=true, B=false} with count 5 adds 5 to count
        // and allcount of today's fence row for A, or creates it with 5 in both; objId ends on
        // whichever key the map iterates last.
        countsteps.clear();
        String time = getStringTime();
        for (Map.Entry<String, Boolean> entry : fs.entrySet()) {
            KLog.d("key= " + entry.getKey() + " and value= " + entry.getValue());
            objId = entry.getKey();
            Log.d("111111111objid:",objId+"||:"+count);
            saveWithF(time, entry, count);
        }
    }

    /**
     * Builds the yyyy-MM-dd day key that Step rows are stored and matched by, from the current
     * time through Utils.formatUTC.
     */
    public static String getStringTime() {
        return Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * With no matching fence row, it inserts a new row typed "user" with count and allcount both
     * set to count. Otherwise it adds count to allcount of the first row, adds it to count only
     * when isV is true, and saves.
     */
    private void saveStep(String time, boolean isV, long count) {
        List<Step> steps = getSteps(time);
        KLog.d("===================================" + steps);
        if (steps.isEmpty()) {
            //没有步数的时候
            Step step = new Step();
            step.setUserid(userId);
            step.setType("user");
            step.setCount(count);
            step.setAllcount(count);
            step.setDay(time);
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

    /**
     * Writes only entries whose value is true, querying by the entry key, which setStepCount has
     * just copied into objId. A new row is inserted with save; for an existing first row, count is
     * added to both count and allcount and the row is written back with update.
     */
    private void saveWithF(String time, Map.Entry<String, Boolean> entry, long count) {
        if (entry.getValue()) {
            List<Step> fenceSteps = App.getInstance().getStepDao().queryBuilder().where(
                    StepDao.Properties.Day.eq(time),
                    StepDao.Properties.Objid.eq(entry.getKey()),
                    StepDao.Properties.Userid.eq(userId),
                    StepDao.Properties.Type.eq("fence")).list();
            KLog.d("+++++++++++++++++++++++++" + fenceSteps);
            if (fenceSteps.isEmpty()) {
                Step fenceStep = new Step();
                fenceStep.setObjid(entry.getKey());
                fenceStep.setType("fence");
                fenceStep.setCount(count);
                fenceStep.setAllcount(count);
                fenceStep.setDay(time);
                fenceStep.setUserid(userId);
                App.getInstance().getStepDao().save(fenceStep);
                countsteps.add(fenceStep);
            } else {
                Step existingStep = fenceSteps.get(0);
                existingStep.setAllcount(existingStep.getAllcount() + count);
                existingStep.setCount(existingStep.getCount() + count);
                App.getInstance().getStepDao().update(existingStep);
                countsteps.add(existingStep);
            }
        }
    }

    /**
     * Returns every problem stored for the current user, across all rivers and walks;
     * PostXhProblems and getXhProblemCount both read it.
     */
    private static List<XhProblem> getXhProblem() {
        return App.getInstance().getXhProblemDao().queryBuilder().where(
                XhProblemDao.Properties.Userid.eq(userId)).list();
    }

    private static List<XhProblem> getSingleXhProblem(String riverid, String walkid) {
        return App.getInstance().getXhProblemDao().queryBuilder().where(
                XhProblemDao.Properties.Riverid.eq(riverid),
                XhProblemDao.Properties.Walkid.eq(walkid),
                XhProblemDao.Properties.Userid.eq(userId)).list();
    }

    /**
     * Removes every stored problem of this user with this riverid and walkid. One upload reply
     * therefore also removes rows of the same walk whose own requests are still pending.
     */
    public void delXhProblems(String riverid, String walkid) {
        List<XhProblem> problems = getSingleXhProblem(riverid, walkid);
        for (int i = 0; i < problems.size(); i++) {
            App.getInstance().getXhProblemDao().delete(problems.get(i));
        }
    }

    public String saveFile(Map<String, String> map) {

        List<String> httpfiles = new ArrayList<String>();
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Keeps only the ut_problem_photo key. Map keys are unique, so the result holds at
            // most one fragment. Example: {ut_problem_photo=a.jpg} gives
            // {"ut_problem_photo":"a.jpg"}.
            if (key.equals("ut_problem_photo")) {
                String k = "{\"" + key + "\":\"" + val + "\"}";
                httpfiles.add(k);
                Log.d("ut_problem_photo:", k+map.size());
            }
        }
        return StringUtil.join(httpfiles, ",");
    }

    public void setXhProblems(Map<String, String> parma) {
        // The cleared list is then replaced by the query result, so the field ends as the stored
        // problems plus this one.
        xhProblems.clear();
        List<XhProblem> problems = getXhProblem();
        xhProblems = problems;
        // Each field is copied from parma by key; a missing key leaves that field null.
        XhProblem problem = new XhProblem();
        problem.setWalkid(parma.get("walkid"));
        problem.setRiverid(parma.get("riverid"));
        problem.setOrgid(parma.get("orgid"));
        problem.setXcry(parma.get("xcry"));
        problem.setProblem(parma.get("problem"));
        problem.setDescription(parma.get("description"));
        problem.setPromode(parma.get("promode"));
        problem.setLat(parma.get("lat"));
        problem.setLng(parma.get("lng"));
        problem.setUserid(userId);
        problem.setPhoto(parma.get("photo"));
        App.getInstance().getXhProblemDao().save(problem);
        xhProblems.add(problem);
    }

    public int getXhProblemCount() {
        // Counts with a fresh query rather than the xhProblems field, so it reflects deletes made
        // after uploads.
        List<XhProblem> xhProblems = getXhProblem();
        if (xhProblems.isEmpty()) {
            return 0;
        } else {
            return xhProblems.size();
        }
    }

    public void PostXhProblems() {
        final List<XhProblem> xhProblems = getXhProblem();
        if (xhProblems.size() == 0) {
            Log.d("暂无问题:", xhProblems.size() + "||");
        } else {
            for (int i = 0; i < xhProblems.size(); i++) {
                final Gson gson = new Gson();
                XhProblem xhProblem = xhProblems.get(i);
                // A Gson round trip turns each problem into a string map whose keys are the names
                // Gson gives the XhProblem fields; these become the request fields.
                String jsonStr = gson.toJson(xhProblem);
                final Map<String, String> map = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, String>>() {
                }.getType());
                List<String> fileList = new ArrayList<String>();
                List<SelectFile> files = new ArrayList<>();
                Log.d("111111photo:", map.get("photo") + "|||");
                // Photo paths are sent as files only when a comma appears after the first
                // character. Example: "a.jpg,b.jpg" becomes one SelectFile holding both paths,
                // while a single path with no comma adds no file and is sent only as the photo
                // field. The photo value is read without a null check, so every stored problem
                // needs one.
                if (map.get("photo").indexOf(",") > 0) {
                    String[] sub = map.get("photo").split(",");
                    List<String> list = Arrays.asList(sub);
                    SelectFile file = new SelectFile(App.getInstance(), " ut_problem_photo", false);
                    file.addFiles(list);
                    files.add(file);
                }

                // Fires one request per problem without waiting for the previous reply; each reply
                // deletes by that problem's riverid and walkid.
                lxProblemPost(map, files);
            }
        }
    }


    public void lxProblemPost(final Map<String, String> params,final List<SelectFile> finalFiles) {
        // The request runs on the io scheduler and callbacks run on the main thread, so the delete
        // and the toast happen there.
        ApiService.createWithRxString()
                .post("ext/Problem?action=create&map=baidu", ApiService.getRequestBody(params, finalFiles))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String data) {
                        KLog.d(System.currentTimeMillis() + " 提交结果 " + data);
                        try {
                            Gson gson = new Gson();
                            WentiCode code = gson.fromJson(data,WentiCode.class);
                            // Local rows are deleted as soon as the reply parses, whatever errcode
                            // holds. A parse failure goes to the catch and onError only logs, and
                            // in both cases the rows stay to be posted again by the next
                            // PostXhProblems.
                            delXhProblems(params.get("riverid"),params.get("walkid"));
                            ToastUtil.with(App.getInstance()).show("离线数据已上传!");
                            if("0".equals(code.getErrcode())){

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        KLog.d(System.currentTimeMillis() + " 提交成功 ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.d(System.currentTimeMillis() + " 提交失败 ");
                    }
                });
    }

    public static void send(BDLocation location, String objid, String type, final String map, final List<Map<String, String>> synclist) {

        // These read today's fence row for the objId left by the last setStepCount, not for the
        // objid argument.
        int count = (int) com.zenroro.xchd.activity.LocationHelp.getStepCount();
        int allCount = (int) com.zenroro.xchd.activity.LocationHelp.getAllStepCount();
        KLog.d(type);
        int typeNum = 0;
        // Any type other than "", null included, gives typeNum 2. For example, "" sends "0" and
        // "start" sends "2".
        if (!"".equals(type)) {
            typeNum = 2;
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        final Map<String, String> params = new ArrayMap<>();
        params.put("lng", "" + location.getLongitude());
        params.put("lat", "" + location.getLatitude());
        // The location field is left out entirely when the address is null.
        if (location.getAddrStr() != null) {
            params.put("location", location.getAddrStr());
        }
        params.put("type", "" + typeNum);
        params.put("step", "" + count);
        params.put("speed", "" + location.getSpeed());
        params.put("altitude", "" + 0);
        params.put("createtime", date);
        // With netWorkType 0 the point is only appended to the caller's synclist and nothing is
        // sent from here.
        if (Methods.netWorkType == 0) {
            synclist.add(params);
            Log.d("111111:", params.get("type"));
            Log.d("122222:", "" + synclist.size());
        } else {
            // When sent online, the raw type string goes to saveTrack instead of typeNum. params,
            // which carries typeNum, is used only if the request fails and the point is queued for
            // later.
            com.zenroro.interfaces.ApiService.createWithRxString()
                    .saveTrack(objid, "" + location.getSpeed(), "0", type, count, -1, location.getAddrStr(),
                            "" + location.getLongitude(), "" + location.getLatitude())
                    .subscribeOn(Schedulers.io())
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
                            // This error path is the only place a failed point is kept; it is
                            // added to the same list the offline branch uses.
                            synclist.add(params);
                        }

                        @Override
                        public void onNext(String data) {
                            KLog.d(System.currentTimeMillis() + data);
                        }
                    });
        }
    }


    /**
     * Sends a batch in one saveTrack call, with synclist and map passed as strings. Failures are
     * only logged, and nothing is queued again here.
     */
    public static void trackSend(String objid, final String map, String synclist) {
        KLog.d(map);
        com.zenroro.interfaces.ApiService.createWithRxString()
                .saveTrack(objid, synclist, map)
                .subscribeOn(Schedulers.io())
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
