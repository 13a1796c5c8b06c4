package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class CollectionDetailEntity {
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
        private FolderinfoBean folderinfo;
        private UserInfoData userinfo;
        private List<ItemCollectionInfoData> favlist;

        public FolderinfoBean getFolderinfo() {
            return folderinfo;
        }

        public void setFolderinfo(FolderinfoBean folderinfo) {
            this.folderinfo = folderinfo;
        }

        public UserInfoData getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfoData userinfo) {
            this.userinfo = userinfo;
        }

        public List<ItemCollectionInfoData> getFavlist() {
            return favlist;
        }

        public void setFavlist(List<ItemCollectionInfoData> favlist) {
            this.favlist = favlist;
        }

        public static class FolderinfoBean {
            private String name;
            public String fav_count;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFav_count() {
                return fav_count;
            }

            public void setFav_count(String fav_count) {
                this.fav_count = fav_count;
            }
        }
    }
}
