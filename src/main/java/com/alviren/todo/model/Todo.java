package com.alviren.todo.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alviren.yhyc.model.CommData;
import com.socks.library.KLog;
import com.valronex.model.FuJian;
import com.zenroro.base.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class Todo extends CommData<Todo.ResultBean> {
    public static class ResultBean2  extends BaseObservable{

        private String  touserid="";
        private String  toorgid="";

        private String result;
        private List<String> resultfiles=new ArrayList<>();
        private String id;

        public ResultBean2(String id) {

            this.id = id;
        }

        @Bindable
        public  String getResult(){ return result; }
        /**
         * Only this setter notifies data-binding listeners. setResultfiles replaces the list
         * without any notification.
         */
        public void setResult(String result) {

            this.result = result;
            notifyPropertyChanged(9);
        }
        @Bindable
        public  List<String> getResultfiles(){ return resultfiles; }
        public void setResultfiles(List<String> resultfiles) {
            this.resultfiles = resultfiles;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getToorgid() {
            return toorgid;
        }

        public void setToorgid(String toorgid) {
            this.toorgid = toorgid;
        }


        /**
         * Every put of "result" writes the same key, so the map ends up with two entries: id and
         * result. The map is logged before it is returned.
         */
        public Map<String, String> params() {
            Map<String, String> params = new ArrayMap<>();
            params.put("id", getId());
            params.put("result", getResult());
            params.put("result", getResult());
            params.put("result", getResult());
            KLog.d("提交数据:" + params);
            return params;
        }
        public Map<String, String> turnparams() {
            Map<String, String> params = new ArrayMap<>();
            params.put("id", getId());
            params.put("result", getResult());
            params.put("touserid", getTouserid());
            params.put("toorgid", getToorgid());
            KLog.d("提交数据:" + params);
            return params;
        }
    }

    public static class ResultBean implements Parcelable {
        /**
         * Parcelable factory. createFromParcel hands the parcel to the protected constructor,
         * which reads the fields back in write order.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
        /**
         * Formats createtime as a time difference through TimeUtil.f时间差.
         */
        public String getTime() {


            return TimeUtil.f时间差(getCreatetime());
        }
        /**
         * True only when the formatted time has at least one character.
         */
        public boolean showTime() {
            if (getTime().length() > 0) {
                return true;
            } else {

                return false;
            }
        }

        private String id;
        private int sync;
        private int type;
        private String typename;
        private String title;
        //绑定对象
        private String objid;
        private String objtype;
        private String createtime;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        //发送人
        private String fromuserid;
        private String fromusername;

        //第一次转单给下一部门
        private String toorgname;
        //第二业务处理人
        private String handleuserid;
        private String handleusername;
        //第三接收人
        private String tousername;
        private String touserid;
        private int status;
        private String statusname;
        //处理结果
        private String result;
        /**
         * Holds a JSON array of FuJian attachments, which getZhaoPian and getZhaoPian1 parse on
         * every call.
         */
        private String resultfiles;
        private String resultfilesid;
        private String modifytime;

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSync() {
            return sync;
        }

        public void setSync(int sync) {
            this.sync = sync;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getObjid() {
            return objid;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public String getObjtype() {
            return objtype;
        }

        public void setObjtype(String objtype) {
            this.objtype = objtype;
        }

        public String getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(String fromuserid) {
            this.fromuserid = fromuserid;
        }

        public String getFromusername() {
            return fromusername;
        }

        public void setFromusername(String fromusername) {
            this.fromusername = fromusername;
        }

        public String getToorgname() {
            return toorgname;
        }

        public void setToorgname(String toorgname) {
            this.toorgname = toorgname;
        }

        public String getHandleuserid() {
            return handleuserid;
        }

        public void setHandleuserid(String handleuserid) {
            this.handleuserid = handleuserid;
        }

        public String getHandleusername() {
            return handleusername;
        }

        public void setHandleusername(String handleusername) {
            this.handleusername = handleusername;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getResultfiles() {
            return resultfiles;
        }
        /**
         * Parses resultfiles and returns each attachment's download URL with "&" added to the end.
         * For example, two attachments give two URLs, each ending in "&". Gson returns null for a
         * null or empty string, so those inputs give an empty list, while malformed JSON throws.
         */
        public ArrayList<String> getZhaoPian(){
            ArrayList<String> pics = new ArrayList<String>();
            Gson gson = new Gson();

            List<FuJian>   fujians;
            fujians = gson.fromJson(resultfiles,new TypeToken<List<FuJian>>(){}.getType());
            if (fujians!=null && fujians.size()>0){
                for (FuJian fujian:fujians){
                    pics.add( fujian.getDownUrl()+"&");
                }
            }
            return  pics;
        }

        /**
         * Returns only the first attachment's download URL, with no suffix added, or "" when there
         * are no attachments.
         */
        public String getZhaoPian1(){
            String pic = "";
            Gson gson = new Gson();

            List<FuJian>   fujians;
            fujians = gson.fromJson(resultfiles,new TypeToken<List<FuJian>>(){}.getType());
            if (fujians!=null && fujians.size()>0){
                pic =  fujians.get(0).getDownUrl();
            }
            return  pic;
        }



        public void setResultfiles(String resultfiles) {
            this.resultfiles = resultfiles;
        }

        public String getResultfilesid() {
            return resultfilesid;
        }

        public void setResultfilesid(String resultfilesid) {
            this.resultfilesid = resultfilesid;
        }

        public String getResult() {
            return result;
        }
        /**
         * Uses the placeholder text when result is null, empty or only whitespace; otherwise
         * returns result unchanged.
         */
        public String getResultText() {
            String results = "未填写处理结果";
            if (!StringUtil.isBlank(result)) {
                results =  result;
            }
            return results;
        }


        public void setResult(String result) {
            this.result = result;
        }

        public String getTousername() {
            return tousername;
        }

        public void setTousername(String tousername) {
            this.tousername = tousername;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        /**
         * Prefers the handler's name when it is not blank and otherwise falls back to tousername,
         * which may itself be null.
         */
        public String getHandlenuserText() {
            String usertext;
            if (!StringUtil.isBlank(handleusername)) {
                usertext =  handleusername;
            }
            else{
                usertext =  tousername;
            }
            return usertext;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Writes all 21 fields. The constructor below must read them in exactly this order and
         * with the same types, so a new field has to be added at the same position in both
         * methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createtime);
            dest.writeString(this.fromuserid);
            dest.writeString(this.fromusername);
            dest.writeString(this.handleuserid);
            dest.writeString(this.handleusername);
            dest.writeString(this.id);
            dest.writeString(this.modifytime);
            dest.writeString(this.objid);
            dest.writeString(this.objtype);
            dest.writeString(this.result);
            dest.writeString(this.resultfiles);
            dest.writeString(this.resultfilesid);
            dest.writeInt(this.status);
            dest.writeString(this.statusname);
            dest.writeInt(this.sync);
            dest.writeString(this.title);
            dest.writeString(this.toorgname);
            dest.writeString(this.touserid);
            dest.writeString(this.tousername);
            dest.writeInt(this.type);
            dest.writeString(this.typename);
        }

        /**
         * Leaves every field null or zero; the setters fill them in.
         */
        public ResultBean() {
        }

        /**
         * Reads the values in the same order writeToParcel wrote them. Any mismatch would shift
         * values into the wrong fields or break the int reads.
         */
        protected ResultBean(Parcel in) {
            this.createtime = in.readString();
            this.fromuserid = in.readString();
            this.fromusername = in.readString();
            this.handleuserid = in.readString();
            this.handleusername = in.readString();
            this.id = in.readString();
            this.modifytime = in.readString();
            this.objid = in.readString();
            this.objtype = in.readString();
            this.result = in.readString();
            this.resultfiles = in.readString();
            this.resultfilesid = in.readString();
            this.status = in.readInt();
            this.statusname = in.readString();
            this.sync = in.readInt();
            this.title = in.readString();
            this.toorgname = in.readString();
            this.touserid = in.readString();
            this.tousername = in.readString();
            this.type = in.readInt();
            this.typename = in.readString();
        }
    }
}
