/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. Each method's
 * annotations give the relative URL, fixed query parameters and form fields, and its return type
 * picks the style of call. Methods returning Call are run by the caller with execute or enqueue,
 * while those returning Observable go through an RxJava call adapter, as ViewHzxyFragment does
 * with getHzxyList. Paths starting with a slash resolve against the host root and others against
 * the base URL's path, so the two forms differ when the base URL has a path.
 */
package com.zenroro.interfaces;

import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.person.viewmodel.PersonOrg;
import com.alviren.surveillance.model.Camera;
import com.alviren.surveillance.model.Surveillance;
import com.alviren.todo.model.Gsp;
import com.alviren.todo.model.Todo;
import com.alviren.tousu.model.Complaint;
import com.alviren.yhyc.model.Yhyc;
import com.valronex.model.ProblemList;
import com.zenroro.gg.model.Gonggao;
import com.zenroro.hdzl.model.Outfall;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.hzxy.model.HzxyType;
import com.zenroro.hzxy.model.ImgCover;
import com.zenroro.model.Wfprocess;
import com.zenroro.model.base.BannerImage;
import com.zenroro.model.base.Document;
import com.zenroro.model.base.DocumentList;
import com.zenroro.model.base.MyRank;
import com.zenroro.model.base.Rank;
import com.zenroro.model.base.User;
import com.zenroro.org.model.Human;
import com.zenroro.org.model.Org;
import com.zenroro.org.model.Person;
import com.zenroro.xchd.model.Chuli;
import com.zenroro.xchd.model.MyRiver2;
import com.zenroro.xchd.model.RePort;
import com.zenroro.xchd.model.RiverCount;
import com.zenroro.xchd.model.WalkStateJson;
import com.zenroro.zhxc.model.MyPatrol;
import com.zenroro.zhxc.model.PatrolProblemList;
import com.zenroro.zhxc.model.PatrolStateJson;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface Api {


    /**
     * The reply is kept as a raw String, so the Retrofit instance needs a converter that produces
     * strings.
     */
    @GET("mobile/user3.jsp")
    Call<String> userInfo();

    /**
     * Every parameter is fixed in the path, including JSON output and pagesize=8, so each call
     * returns at most one page of eight rows.
     */
    @GET("/reportdata.do?&isnew=null&action=search&reportid=5a4df5964e665a160150692a488d6c41&savedqueryid=&isjson=1&pagesize=8")
    Call<BannerImage> getImages();

    @GET("ext/com.valronex.wxapi.RiverApi?action=getlist")
    Call<MyPatrol> getMyPatrol();

    @GET("ext/River?action=myrivercount")
    Call<RiverCount> getMyRiverCount();

    @GET("ext/River?action=myriver")
    Call<MyRiver2> getMyRiver();

    /**
     * Uses the same MyRiver2 model as getMyRiver, and only the action value differs, so both
     * replies must fit that model.
     */
    @GET("ext/River?action=getlist")
    Call<MyRiver2> getMyRiverList();

    /**
     * Both arguments become query parameters after the fixed path. Retrofit leaves a null value
     * out of the URL.
     */
    @GET("/ext/HandAction")
    Call<String> handAction(@Query("action") String action,@Query("fromid") String fromid);

    @FormUrlEncoded
    @POST("ext/RiverAction?action=getchulilist")
    Call<Chuli> getChuliList(@Field("fromid") String fromid);

    @FormUrlEncoded
    @POST("ext/RiverAction?action=getreportlist")
    Call<RePort> getReportlist(@Field("fromid") String fromid);

    /**
     * objtype is an int and so is always sent, while a null objname is left out.
     */
    @GET("/station.do?action=getlist")
    Observable<String> getStation(@Query("objname") String objname, @Query("objtype") int objtype);

    @GET("/waterquality.do?action=getlist")
    Observable<String> getWaterquality(@Query("riverid") String riverid);

    @GET("/ext/Outfall?action=getlist")
    Observable<Outfall> getOutfall(@Query("riverid") String riverid, @Query("map") String map);

    @POST
    Observable<String> post(@Url String url, @Body MultipartBody body);

    @GET("zxbrowser.do?action=getoption&selectid=8a81c18a7d459453017d467a5adf0280")
    Observable<HzxyType> getGgTypeList();

    @GET("edchart.do?cd=Cover")
    Observable<ImgCover> getCoverList();

    /**
     * ViewHzxyFragment calls this with the bean's id and uses only the first entry of the result
     * list. The ed value fixes which data set is read.
     */
    @GET("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43")
    Observable<Hzxy> getHzxyList(@Query("id") String id);

    @GET("/ext/com.valronex.org.OrgAction?action=getlist")
    Observable<PersonOrg> getOrgList(@Query("orgid") String orgid);

    /**
     * Same endpoint and model as getOrgList, but as a Call, for callers that run the request
     * themselves instead of subscribing.
     */
    @GET("/ext/com.valronex.org.OrgAction?action=getlist")
    Call<PersonOrg> queryPersonOrg(@Query("orgid") String orgid);

    /**
     * start=0 and limit=500 are fixed, so there is no way to ask for rows past the first 500.
     */
    @GET("/ext/com.valronex.user.UserAction?action=getlist&start=0&limit=500&order=asc&orgcheckall=1")
    Observable<Person> getPersonList(@Query("orgid") String orgid);

    @GET("/reportdata.do?&isnew=null&action=search&reportid=4029c48754f07c890156073168297881&savedqueryid=&isjson=1&pagesize=20")
    Call<Gonggao> getUnreadGG();

    /**
     * The server reads the field named node, filled from the nodeid argument. The reply is parsed
     * directly into a list of Org.
     */
    @FormUrlEncoded
    @POST("/org.do?action=getChildren&type=browser")
    Call<List<Org>> queryOrg(@Field("dimension") String dimension, @Field("node") String nodeid);

    @FormUrlEncoded
    @GET("/ext/com.valronex.org.OrgAction?action=getlist")
    Call<List<Org>> queryZhxcOrg(@Field("dimension") String dimension, @Field("objid") String nodeid);

    /**
     * Posts six form fields to a fixed search of report 1 with pagesize 100. start and limit are
     * Strings here, so callers format the numbers themselves.
     */
    @FormUrlEncoded
    @POST("/reportdata.do?action=search&reportid=1&browser=1&isjson=1&pagesize=100")
    Call<Human> human(
            @Field("start") String start,
            @Field("limit") String limit,
            @Field("concs_human_orgid_checkbox") String concs_human_orgid_checkbox,
            @Field("concs_human_orgid_value") String concs_human_orgid_value,
            @Field("concs_human_orgids_value") String concs_human_orgids_value,
            @Field("concs_human_objname_value") String concs_humanobjname_value
    );

    /**
     * Overload of human that Java tells apart from the POST form by its single parameter. It sends
     * postid as a query with fixed start 0 and limit 100.
     */
    @GET("human.do?action=gethumanlist&start=0&limit=100")
    Observable<ProblemList> human(@Query("postid") String postid);

    /**
     * objorder is an int and is always in the body. Any String field passed as null is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("/org.do?action=saveorg")
    Observable<String> saveorg(@Field("id") String id,
                               @Field("beroot") String beroot,
                               @Field("dimension") String dimension,
                               @Field("objname") String objname,
                               @Field("objno") String objno,
                               @Field("objstatus") String objstatus,
                               @Field("typeid") String typeid,
                               @Field("pid") String pid,
                               @Field("objorder") int objorder);


    /**
     * 登录
     *
     * @param username
     * @param password
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("/login.do?action=login")
    Observable<User> login(@Field("username") String username,
                           @Field("password") String password,
                           @Field("code") String captcha);

    /**
     * The org argument is sent as rootid, and the reply must be a JSON array to parse into a list
     * of Rank.
     */
    @FormUrlEncoded
    @POST("ext/Scores?action=ranklist")
    Call<List<Rank>> ranklist(@Field("rootid") String org);

    /**
     * Fixed to page 1 with limit 100, so only the first hundred workflow entries can be requested.
     */
    @GET("/ext/com.cinsea.mobile.ext.WfprocessAction?action=getwfprocesslist&page=1&start=0&limit=100")
    Call<Wfprocess> getTodoWorkFlow();

    /**
     * limit=20 is fixed in the path and start is an int, so it always appears in the query. Null
     * String arguments are omitted.
     */
    @GET("ext/HandleAction?limit=20")
    Observable<Todo> handleAction(@Query("action") String action,
                                  @Query("start") int start,
                                  @Query("status") String status,
                                  @Query("type") String type,
                                  @Query("objid") String objid);

    /**
     * Same URL as the overload above, with objtype added as one more query parameter.
     */
    @GET("ext/HandleAction?limit=20")
    Observable<Todo> handleAction(@Query("action") String action,
                                  @Query("start") int start,
                                  @Query("status") String status,
                                  @Query("type") String type,
                                  @Query("objid") String objid,
                                  @Query("objtype") String objtype);

    /**
     * Shares its base path with getlistPatrolmodule. The caller's action decides the operation,
     * and the reply stays a raw String.
     */
    @GET("patrolmodule.do?version=1")
    Observable<String> editPatrolmodule(
            @Query("action") String action,
            @Query("moduleid") String moduleid
    );

    /**
     * 启动走访
     *
     * @param riverid
     * @return
     */
    @GET("walk.do?action=start")
    Observable<WalkStateJson> walkstart(
            @Query("riverid") String riverid
    );

    /**
     * 开始巡查
     *
     * @param moduleid
     * @return
     */
    @GET("patrol.do?action=start")
    Observable<PatrolStateJson> patrolstart(
            @Query("moduleid") String moduleid,
            @Query("objid") String objid,
            @Query("objname") String objname
    );

    /**
     * 保存每次采样点
     *
     * @param objid
     * @param speed
     * @param altitude
     * @param type
     * @param step
     * @param validstep
     * @param location
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("/track.do?action=save&map=baidu")
    Observable<String> saveTrack(
            @Field("objid") String objid,
            @Field("speed") String speed,
            @Field("altitude") String altitude,
            @Field("type") String type,
            @Field("step") int step,
            @Field("validstep") int validstep,
            @Field("location") String location,
            @Field("lng") String lng,
            @Field("lat") String lat
    );

    /**
     * 保存上传采样点
     *
     * @param fromid
     * @param jsonarry
     * @param mapacc
     * @return
     */
    @FormUrlEncoded
    @POST("/track.do?action=sync")
    Observable<String> saveTrack(
            @Field("objid") String fromid,
            @Field("jsondata") String jsonarry,
            @Field("map") String mapacc
    );

    /**
     * 保存上传巡查采样点
     *
     * @param fromid
     * @param jsonarry
     * @param mapacc
     * @return
     */
    @FormUrlEncoded
    @POST("/patroltrack.do?action=sync")
    Observable<String> saveSyncTrack(
            @Field("patrolid") String fromid,
            @Field("jsondata") String jsonarry,
            @Field("map") String mapacc
    );

    /**
     * 保存每次采样点
     *
     * @param patrolid
     * @param speed
     * @param altitude
     * @param type
     * @param step
     * @param map
     * @param location
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("/patroltrack.do?action=save")
    Observable<String> savePatrolTrack(
            @Field("patrolid") String patrolid,
            @Field("speed") String speed,
            @Field("altitude") String altitude,
            @Field("type") String type,
            @Field("step") int step,
            @Field("map") String map,
            @Field("location") String location,
            @Field("lng") String lng,
            @Field("lat") String lat);

    /**
     * Same path as editPatrolmodule, but the reply is parsed into Patrolmodule instead of kept as
     * text.
     */
    @GET("patrolmodule.do?version=1")
    Observable<Patrolmodule> getlistPatrolmodule(
            @Query("action") String action
    );


    /**
     * encoded = true leaves slashes and percent signs in the url argument unescaped. The fixed
     * start, limit and version parameters follow it directly after an ampersand.
     */
    @GET("{url}&start=0&limit=20&version=1")
    Observable<Patrolmodule> listPatrolmodule(
            @Path(value = "url", encoded = true) String url
    );

    /**
     * 获取问题列表
     *
     * @param objid
     * @return
     */
    @GET("ext/Problem?action=getlist")
    Observable<ProblemList> getlistProblem(
            @Query("id") String objid
    );

    /**
     * 获取巡查问题列表
     *
     * @param objid
     * @return
     */
    @GET("patrolproblem.do?action=getlist")
    Observable<PatrolProblemList> getlistPatrolProblem(
            @Query("id") String objid,
            @Query("map") String id
    );

    /**
     * Both arguments are query parameters, and a null one is omitted from the URL.
     */
    @GET("ext/ZxCamera")
    Observable<Camera> getjkUrl(
            @Query("id") String objid,
            @Query("type") String type
    );

    /**
     * 获取直播的camera
     *
     * @return
     */
    @GET("camera.do?action=getlist")
    Observable<Surveillance> getlistJkmodule(
    );

    /**
     * 获取直播的camera根据桩id
     *
     * @param objid
     * @return
     */
    @GET("ext/Camera?action=geturl")
    Observable<String> getjkid(
            @Query("id") String objid
    );

    /**
     * 获取投诉处理列表
     *
     * @param objid
     * @return
     */
    @GET("complain.do?func=complain&action=getlist")
    Observable<Complaint> getListTousuProblem(
            @Query("id") String objid,
            @Query("map") String id
    );

    /**
     * type=1 is fixed in the path, and only objid comes from the caller.
     */
    @GET("pdf.do?action=getlist&type=1")
    Observable<Yhyc> pdf(
            @Query("objid") String objid
    );

    /**
     * start and limit are ints sent as form fields, so each call names its own window of rows.
     */
    @FormUrlEncoded
    @POST("/document.do?action=getdocs")
    Call<DocumentList> getdocs(
            @Field("start") int start,
            @Field("limit") int limit,
            @Field("dowid") String dowid
    );

    /**
     * The types argument goes in the query, and the reply is returned as an unparsed String.
     */
    @GET("/ext/Scores?action=new")
    Call<String> getScores(@Query("types") String type);

    @GET("/ext/Scores?action=myrank")
    Call<MyRank> myrank();

    /**
     * processid is the only variable part, and the reply is parsed into Document.
     */
    @GET("/ext/com.cinsea.mobile.ext.DocumentAction?action=getformdata")
    Call<Document> queryDoc(@Query("processid") String processid);

    /**
     * Posts the old password and the new one twice, as password and password1. Nothing in this
     * interface compares the two.
     */
    @FormUrlEncoded
    @POST("/usersetting.do?action=changepwd")
    Call<String> changepassword(@Field("oldpwd") String oldpwd,
                                @Field("password") String password,
                                @Field("password1") String password1);

    /**
     * The coord argument is sent under the short query name c.
     */
    @GET("/ext/CoordAction?action=new")
    Call<String> coordAction(
            @Query("c") String coord,
            @Query("addr") String addr,
            @Query("river") String river
    );

    /**
     * Returns the page body as a String. All three arguments are optional query values that are
     * dropped when null.
     */
    @GET("/mobile/wfprocess.jsp")
    Call<String> wfprocess(@Query("processid") String processid,
                           @Query("from") String from,
                           @Query("workflowid") String workflowid);

    /**
     * from=report is fixed, so only processid varies between calls.
     */
    @GET("mobile/mformprocess.jsp?from=report")
    Call<String> viewFrom(@Query("processid") String processid);

    /**
     * Five query values are appended to the same page that viewFrom reads, and null values are
     * omitted.
     */
    @GET("mobile/mformprocess.jsp")
    Call<String> createFrom(@Query("directoryid") String directoryid,
                            @Query("editmode") String editmode,
                            @Query("processid") String processid,
                            @Query("sbsx") String sbsx,
                            @Query("sx") String sx);

    /**
     * map=baidu is fixed in the path. type is an int and so is always sent with the caller's
     * action and objid.
     */
    @GET("photo.do?map=baidu")
    Observable<Gsp> photo(@Query("action") String action,
            @Query("type") int type,
            @Query("objid") String objid
    );

    @GET
    Observable<String> get(@Url String  url);

}
