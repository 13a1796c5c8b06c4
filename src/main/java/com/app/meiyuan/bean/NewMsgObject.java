package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class NewMsgObject extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String type;
        public List<MsgListBean> msg_list;
        public List<AnswerListBean> answer_list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(List<MsgListBean> msg_list) {
            this.msg_list = msg_list;
        }

        public List<AnswerListBean> getAnswer_list() {
            return answer_list;
        }

        public void setAnswer_list(List<AnswerListBean> answer_list) {
            this.answer_list = answer_list;
        }

        public static class MsgListBean implements Serializable {
            public String ctime;
            public int action_type;
            public FromUserBean from_user;
            public String action_content;
            public String gift_name;
            public String sys_msg_id;
            public String jump;
            public String digest;
            public String gift_img_min;
            public String gift_pic;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public int getAction_type() {
                return action_type;
            }

            public void setAction_type(int action_type) {
                this.action_type = action_type;
            }

            public FromUserBean getFrom_user() {
                return from_user;
            }

            public void setFrom_user(FromUserBean from_user) {
                this.from_user = from_user;
            }

            public String getAction_content() {
                return action_content;
            }

            public void setAction_content(String action_content) {
                this.action_content = action_content;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getSys_msg_id() {
                return sys_msg_id;
            }

            public void setSys_msg_id(String sys_msg_id) {
                this.sys_msg_id = sys_msg_id;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public String getDigest() {
                return digest;
            }

            public void setDigest(String digest) {
                this.digest = digest;
            }

            public String getGift_img_min() {
                return gift_img_min;
            }

            public void setGift_img_min(String gift_img_min) {
                this.gift_img_min = gift_img_min;
            }

            public String getGift_pic() {
                return gift_pic;
            }

            public void setGift_pic(String gift_pic) {
                this.gift_pic = gift_pic;
            }
        }

        public static class AnswerListBean extends MsgListBean {
        }

        public static class FromUserBean implements Serializable {
            public String sname;
            public String avatar;

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
