/*
 * Loads a student's course list page by page, and the evaluation of a single course, through the
 * model's Rx observables, and routes each outcome to a view callback. Every request is registered
 * with addSubscribe, shows the dialog when its subscriber starts and hides it in onCompleted. The
 * error handlers call onCompleted themselves so the dialog is also hidden on failure. An empty id
 * means a first page and a non-empty id a further page, in which case the view also gets the stime
 * of the last item received. The teacher-list methods follow the same scheme with teacher
 * callbacks.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.app.meiyuan.mvp.framework.contract.CurriculumContract;
import com.app.meiyuan.mvp.pojo.CurriculumQuestionEntity;
import com.app.meiyuan.mvp.pojo.CurriculumStudentEntity;
import com.app.meiyuan.mvp.pojo.CurriculumTeacherEntity;
import com.app.meiyuan.mvp.pojo.UserInfoData;

import rx.Subscriber;

public class CurriculumPresenter extends CurriculumContract.Presenter {
    @Override
    public void loadData() {
        loadStudent();
    }

    @Override
    public void loadMoreData(String id) {
        // Passing the id on makes the onNext branches treat the result as a further page rather
        // than a first one.
        loadStudent(id);
    }

    @Override
    public void loadItemEvaluate(String courseId) {
        addSubscribe(mModel.getCurriculumData(courseId).subscribe(new Subscriber<CurriculumQuestionEntity>() {
            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava delivers either onError or onCompleted, not both, so without this call
                // the dialog would stay shown after a failure.
                onCompleted();
                mView.loadFailEvaluate();
            }

            @Override
            public void onNext(CurriculumQuestionEntity entity) {
                // A null entity and a non-zero errno both lead to loadFailEvaluate.
                if (entity == null || entity.getErrno() != 0) {
                    mView.loadFailEvaluate();
                } else {
                    // A null or empty grade_status becomes 0, otherwise it is parsed, so "2" gives
                    // 2; a non-numeric value makes parseInt throw NumberFormatException.
                    int gradeStatu = !TextUtils.isEmpty(entity.getData().getGrade_status())
                            ? Integer.parseInt(entity.getData().getGrade_status()) : 0;
                    mView.loadEvaluate(gradeStatu,
                            entity.getData().getGrade_tags_arr(),
                            entity.getData().getCmt_content());
                }
            }
        }));
    }

    @Override
    public void loginLiveToRoom(Context activity, String userName, String old_password, String classId, String studentName, UserInfoData userInfoData, UserInfoData data) {
        mView.showDialog();
    }

    private void loadStudent() {
        // The empty string is the first-page form of the request.
        loadStudent("");
    }

    private void loadStudent(String id) {
        addSubscribe(mModel.getCurriculumOfStudent(id).subscribe(new Subscriber<CurriculumStudentEntity>() {

            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
                mView.loadFail("请求失败");
            }

            @Override
            public void onNext(CurriculumStudentEntity entity) {
                // errno 0 with items goes to the data callbacks, errno 0 without items to the
                // empty callbacks, and any other errno to loadFail with the code appended, so
                // errno 5 gives a message ending in "errno=5".
                if (entity.errno == 0) {
                    if (entity.data != null && entity.data.size() > 0) {
                        if (TextUtils.isEmpty(id)) {
                            mView.loadStudentData(entity.data);
                        } else {
                            // With three items, the stime of data.get(2) is passed together with
                            // the whole list.
                            mView.loadStudentMoreData(entity.data.get(entity.data.size() - 1).stime, entity.data);
                        }
                    } else {
                        if (TextUtils.isEmpty(id)) {
                            mView.loadStudentEmpty();
                        } else {
                            mView.loadStudentMoreEmpty();
                        }
                    }
                } else {
                    mView.loadFail("请求失败:errno=" + entity.errno);
                }
            }
        }));
    }

    private void loadTeacher() {
        // Teacher counterpart of loadStudent(), using the empty id for the first page.
        loadTeacher("");
    }

    private void loadTeacher(String id) {
        addSubscribe(mModel.getCurriculumOfTeacher(id).subscribe(new Subscriber<CurriculumTeacherEntity>() {

            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On error only the dialog is hidden.
                onCompleted();
            }

            @Override
            public void onNext(CurriculumTeacherEntity entity) {
                if (entity.errno == 0) {
                    if (entity.data != null && entity.data.size() > 0) {
                        if (TextUtils.isEmpty(id)) {
                            mView.loadTeacherData(entity.data);
                        } else {
                            // As with students, the last item's stime goes to the view together
                            // with the page.
                            mView.loadTeacherMoreData(entity.data.get(entity.data.size() - 1).stime, entity.data);
                        }
                    } else {
                        if (TextUtils.isEmpty(id)) {
                            mView.loadTeacherEmpty();
                        } else {
                            mView.loadTeacherMoreEmpty();
                        }
                    }
                } else {
                    mView.loadFail("请求失败:errno=" + entity.errno);
                }
            }
        }));
    }
}
