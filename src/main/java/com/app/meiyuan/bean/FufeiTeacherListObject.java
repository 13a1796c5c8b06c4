package com.app.meiyuan.bean;

public class FufeiTeacherListObject extends BaseObject {

    public static class TeacherObject extends RedTeacherObject.TeacherObject {
        public int pay_teacher_status;

        public int getPay_teacher_status() {
            return pay_teacher_status;
        }

        public void setPay_teacher_status(int pay_teacher_status) {
            this.pay_teacher_status = pay_teacher_status;
        }
    }
}
