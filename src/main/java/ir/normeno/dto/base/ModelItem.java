/*
 * Plain in-memory model that pairs a title and two subtitles with a list of tasks, where each task
 * holds a title, an implemented flag and an optional Class object. Nothing here carries Gson
 * annotations, so instances are built and filled in code rather than parsed from a response.
 */
package ir.normeno.dto.base;

import java.util.List;

public class ModelItem {

    private String mTitle;

    private String mSubTitle1;

    private String mSubTitle2;

    /**
     * Stays null until setTasks is called. The list passed in is stored as given, so later changes
     * to it show through getTasks.
     */
    private List<ModelTask> mTasks;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubTitle1() {
        return mSubTitle1;
    }

    public void setSubTitle1(String subTitle1) {
        mSubTitle1 = subTitle1;
    }

    public String getSubTitle2() {
        return mSubTitle2;
    }

    public void setSubTitle2(String subTitle2) {
        mSubTitle2 = subTitle2;
    }

    public List<ModelTask> getTasks() {
        return mTasks;
    }

    public void setTasks(List<ModelTask> tasks) {
        mTasks = tasks;
    }


    public static class ModelTask {

        private String mTitle;

        private boolean mIsImplemented;

        private Class mFragmentClass;

        public ModelTask(String title, boolean isImplemented, Class fragmentClass) {
            mTitle = title;
            mIsImplemented = isImplemented;
            mFragmentClass = fragmentClass;
        }

        /**
         * Leaves mFragmentClass null, so getFragmentClass returns null for tasks built this way.
         */
        public ModelTask(String title, boolean isImplemented) {
            mTitle = title;
            mIsImplemented = isImplemented;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public boolean isImplemented() {
            return mIsImplemented;
        }

        public void setImplemented(boolean implemented) {
            mIsImplemented = implemented;
        }

        public Class getFragmentClass() {
            return mFragmentClass;
        }

        public void setFragmentClass(Class fragmentClass) {
            mFragmentClass = fragmentClass;
        }
    }

}
