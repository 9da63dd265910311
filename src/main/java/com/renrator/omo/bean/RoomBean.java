/*
 * Carries one room record as a mutable JavaBean: a set of top-level room fields plus two nested
 * records, one for a teacher and one for a class period, each reached through plain setters and
 * getters. The room-list calls in RoomContract and APIService are typed with
 * BaseArrayBean<RoomBean>. Unset fields keep Java defaults: null for strings and objects, 0 for
 * ints and false for the flag. No accessor validates or copies anything.
 */
package com.renrator.omo.bean;

import java.io.Serializable;

/**
 * Java serialization needs every field to be primitive, String or Serializable, which holds here
 * because both nested types implement Serializable. With no serialVersionUID declared, the runtime
 * derives one from the class shape, so adding, removing or renaming a field stops older serialized
 * copies from being read back.
 */
public class RoomBean implements Serializable  {
    /**
     * Both times are plain ints with no unit stated in this code; each reads 0 until set.
     */
    private int destroyTime;
    private int createTime;
    /**
     * Null until setTeacherBaseInfoVO is called; the getter hands back the same reference, so
     * callers share the object and can change it.
     */
    private TeacherBaseInfoVOEntity teacherBaseInfoVO;
    private String commId;
    private String roomString;
    private String courseRemark;
    private ClassPeriodVOEntity classPeriodVO;
    /**
     * Exposed through setIsFinished and isIsFinished rather than setFinished and isFinished, so
     * JavaBeans introspection names the property isFinished.
     */
    private boolean isFinished;
    private String userId;
    private String courseDetail;

    public void setDestroyTime(int destroyTime) {
        this.destroyTime = destroyTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setTeacherBaseInfoVO(TeacherBaseInfoVOEntity teacherBaseInfoVO) {
        this.teacherBaseInfoVO = teacherBaseInfoVO;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public void setRoomString(String roomString) {
        this.roomString = roomString;
    }

    public void setCourseRemark(String courseRemark) {
        this.courseRemark = courseRemark;
    }

    public void setClassPeriodVO(ClassPeriodVOEntity classPeriodVO) {
        this.classPeriodVO = classPeriodVO;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCourseDetail(String courseDetail) {
        this.courseDetail = courseDetail;
    }

    public int getDestroyTime() {
        return destroyTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public TeacherBaseInfoVOEntity getTeacherBaseInfoVO() {
        return teacherBaseInfoVO;
    }

    public String getCommId() {
        return commId;
    }

    public String getRoomString() {
        return roomString;
    }

    public String getCourseRemark() {
        return courseRemark;
    }

    public ClassPeriodVOEntity getClassPeriodVO() {
        return classPeriodVO;
    }

    public boolean isIsFinished() {
        return isFinished;
    }

    public String getUserId() {
        return userId;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    /**
     * An inner, not static, class: every instance holds a hidden reference to an enclosing
     * RoomBean. Creating one therefore needs an outer instance, written as outer.new
     * TeacherBaseInfoVOEntity(), and serializing it also writes that RoomBean.
     */
    public class TeacherBaseInfoVOEntity implements Serializable {
        private String education;
        private String orgName;
        private String graduationSchool;
        private String headImage;
        private String personalIntroduction;
        /**
         * employeeId, orgId and id are ints that read 0 when unset, while teachingYears is kept as
         * a String, so any arithmetic on it needs parsing first.
         */
        private int employeeId;
        private String teacherStyle;
        private String userName;
        private int orgId;
        private int id;
        private String position;
        private String teachingYears;
        private String jobType;
        private String email;
        private String status;

        public void setEducation(String education) {
            this.education = education;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setGraduationSchool(String graduationSchool) {
            this.graduationSchool = graduationSchool;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setPersonalIntroduction(String personalIntroduction) {
            this.personalIntroduction = personalIntroduction;
        }

        public void setEmployeeId(int employeeId) {
            this.employeeId = employeeId;
        }

        public void setTeacherStyle(String teacherStyle) {
            this.teacherStyle = teacherStyle;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTeachingYears(String teachingYears) {
            this.teachingYears = teachingYears;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEducation() {
            return education;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getGraduationSchool() {
            return graduationSchool;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getPersonalIntroduction() {
            return personalIntroduction;
        }

        public int getEmployeeId() {
            return employeeId;
        }

        public String getTeacherStyle() {
            return teacherStyle;
        }

        public String getUserName() {
            return userName;
        }

        public int getOrgId() {
            return orgId;
        }

        public int getId() {
            return id;
        }

        public String getPosition() {
            return position;
        }

        public String getTeachingYears() {
            return teachingYears;
        }

        public String getJobType() {
            return jobType;
        }

        public String getEmail() {
            return email;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Another inner class, so the enclosing-RoomBean rule for creation and serialization applies
     * here too.
     */
    public class ClassPeriodVOEntity implements Serializable {
        private String classDate;
        /**
         * teacher is a bare int, separate from the enclosing bean's TeacherBaseInfoVOEntity;
         * nothing here ties the two together.
         */
        private int teacher;
        private String classPeriodName;
        /**
         * Kept as a plain String and written out with the rest of the object when it is
         * serialized.
         */
        private String liveRoomPassword;
        private int id;
        private String liveRoomUrl;
        private String classTime;
        /**
         * roomId is a String, while id in the same class is an int.
         */
        private String roomId;

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setTeacher(int teacher) {
            this.teacher = teacher;
        }

        public void setClassPeriodName(String classPeriodName) {
            this.classPeriodName = classPeriodName;
        }

        public void setLiveRoomPassword(String liveRoomPassword) {
            this.liveRoomPassword = liveRoomPassword;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveRoomUrl(String liveRoomUrl) {
            this.liveRoomUrl = liveRoomUrl;
        }

        public void setClassTime(String classTime) {
            this.classTime = classTime;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getClassDate() {
            return classDate;
        }

        public int getTeacher() {
            return teacher;
        }

        public String getClassPeriodName() {
            return classPeriodName;
        }

        public String getLiveRoomPassword() {
            return liveRoomPassword;
        }

        public int getId() {
            return id;
        }

        public String getLiveRoomUrl() {
            return liveRoomUrl;
        }

        public String getClassTime() {
            return classTime;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
