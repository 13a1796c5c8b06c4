package com.app.meiyuan.mvp.pojo;

public class AddCoinEntity {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CointaskBean cointask;

        public CointaskBean getCointask() {
            return cointask;
        }

        public void setCointask(CointaskBean cointask) {
            this.cointask = cointask;
        }

        public static class CointaskBean {
            private int cointcount;

            public int getCointcount() {
                return cointcount;
            }

            public void setCointcount(int cointcount) {
                this.cointcount = cointcount;
            }
        }
    }
}
