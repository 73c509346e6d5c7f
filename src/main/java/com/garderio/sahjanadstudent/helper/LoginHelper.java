/*
 * Keeps the logged-in user as one Login object, held in a single lazily created instance and
 * mirrored to shared preferences as Gson JSON under KEY_USER. The constructor reloads that JSON
 * once per process. doLogin adopts a fresh Login and pushes each field through its setter, and
 * each setter rewrites the whole JSON after changing one field. Getters read only the in-memory
 * object and fall back to a default when no user is loaded, so callers can query fields before
 * login. The password is the one value kept outside the stored JSON, in a plain field of this
 * instance.
 */
package com.garderio.sahjanadstudent.helper;

import android.text.TextUtils;

import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.model.Login;

public class LoginHelper {
    /**
     * Shared by every getter and setter. Null means no user is loaded, which is what isLoggedIn
     * reports. Setters dereference it without a check, so they may only run after doLogin, after
     * setUser with a non-null value, or after a constructor load that found stored JSON.
     */
    private Login user = null;
    /** Kept in memory only: the user stored in the preferences holds no password. */
    private String password;
    /**
     * Created on the first getInstance call and kept for the life of the process. The
     * constructor's preference read therefore happens only once, and later changes to KEY_USER
     * made outside this class are not picked up.
     */
    private static LoginHelper instance;

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    private LoginHelper(){
        // With the empty-string default, Gson returns null, so a first start or a start after
        // logoutUser leaves user null. The stored JSON never carries a password (see setPassword),
        // so password stays null here and getPassword returns null until the next setPassword.
        user = RestClient.gson.fromJson(PrefHelper.getString(PrefHelper.KEY_USER, ""), Login.class);
    }

    /**
     * The object passed in becomes the loaded user itself, so each setter below writes a field
     * back onto that same object. What the calls add is a store after each step, plus the password
     * handling. Fields that arrive null or empty are skipped by their setters and keep the same
     * null or empty value. Up to thirty-five setter calls each serialize and store the whole user,
     * so one login performs that many preference writes.
     */
    public void doLogin(Login users) {
        this.user = users;

        setConnection_Type(users.Connection_Type);
        setFname(users.FName);
        setLname(users.LName);
        setParentID(users.ID);
        setUserName(users.UserName);
        // users.Password is read before setPassword runs. Inside it, user.Password is set to null,
        // and since user and users are one object, the JSON stored at the end also lacks it.
        // Moving this call after the final store below would leave the password in the stored
        // JSON.
        setPassword(users.Password);
        setAndroid_Id(users.Android_Id);
        setAppVersion(users.AppVersion);
        setBrand(users.Brand);
        setModel(users.Model);
        setDevice_Type(users.Device_Type);
        setOS_Version(users.OS_Version);
        setStudent_Id(users.Student_Id);
        setStudent_Roll_No(users.Student_Roll_No);
        setStandard_Id(users.Standard_Id);
        setSchool_Id(users.School_Id);
        setBranch_Id(users.Branch_Id);
        setSudent_Name(users.Sudent_Name);
        setClass1(users.Class1);
        setStd(users.Std);
        setGRNo(users.GRNo);
        setFatherName(users.FatherName);
        setAddress(users.Address);
        setPhone1(users.Phone1);
        setPhone2(users.Phone2);
        setSchool_Name(users.School_Name);
        setProfile_Pic(users.Profile_Pic);
        setDateOfBirth(users.DateOfBirth);
        setClassID(users.Class_Id);
        setSchoolPhone(users.School_Phone);
        setDueAmount(users.DueAmount);
        setBranch_Image(users.Branch_Image);
        setBranch_Youtube(users.Branch_Youtube);
        setBranch_Insta(users.Branch_Insta);
        setStatus_Id(users.Status_Id);
        // Final store of the whole user. The last setter skips its write when Status_Id is 0, so
        // this line makes sure KEY_USER reflects every field handled above.
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(users));
    }

    /**
     * Replaces the loaded user in memory only; nothing is written to preferences. After a restart,
     * the constructor restores whatever doLogin or a setter last stored. Passing null makes
     * isLoggedIn false for this process only.
     */
    public void setUser(Login user) {
        this.user = user;
    }

    /**
     * True exactly when an in-memory user exists. A stored user counts only through the
     * constructor's load at the first getInstance call.
     */
    public Boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Writing an empty string rather than removing the key lets the constructor's Gson parse yield
     * null on the next start. The password field is left as is, but getPassword returns an empty
     * string while user is null.
     */
    public void logoutUser() {
        user = null;
        PrefHelper.setString(PrefHelper.KEY_USER, "");
    }

    /**
     * Every string setter follows this pattern. A null or empty argument is ignored entirely, so a
     * field cannot be cleared through these methods. A non-empty one is assigned, and then the
     * whole user is re-serialized and stored. The user must be non-null, since it is dereferenced
     * without a check.
     */
    public void setConnection_Type(String connection_Type) {
        if (!TextUtils.isEmpty(connection_Type)) {
            user.Connection_Type = connection_Type;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getConnection_Type() {
        // Every getter returns its default only when no user is loaded. A loaded user with a
        // missing field returns that field's own value, which may be null.
        return (user == null) ? "" : user.Connection_Type;
    }

    public void setParentID(String id) {
        if (!TextUtils.isEmpty(id)) {
            user.ID = id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getParentID() {
        return (user == null) ? "" : user.ID;
    }

    public void setFname(String fname) {
        if (!TextUtils.isEmpty(fname)) {
            user.FName = fname;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getFname() {
        return (user == null) ? "" : user.FName;
    }

    public void setLname(String lname) {
        if (!TextUtils.isEmpty(lname)) {
            user.LName = lname;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getLname() {
        return (user == null) ? "" : user.LName;
    }

    public void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            user.UserName = userName;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getUserName() {
        return (user == null) ? "" : user.UserName;
    }

    /**
     * Keeps the value only in memory and nulls the copy on the user before storing it. An empty
     * argument changes nothing, so the previous in-memory password is kept.
     */
    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            this.password = password;
            user.Password = null;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getPassword() {
        // Tests user, not password. With no user this is an empty string; with a user restored
        // from preferences and no setPassword call since, it is null.
        return (user == null) ? "" : password;
    }

    public void setAndroid_Id(String android_Id) {
        if (!TextUtils.isEmpty(android_Id)) {
            user.Android_Id = android_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getAndroid_Id() {
        return (user == null) ? "" : user.Android_Id;
    }

    public void setAppVersion(String appVersion) {
        if (!TextUtils.isEmpty(appVersion)) {
            user.AppVersion = appVersion;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getAppVersion() {
        return (user == null) ? "" : user.AppVersion;
    }

    public void setBrand(String brand) {
        if (!TextUtils.isEmpty(brand)) {
            user.Brand = brand;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getBrand() {
        return (user == null) ? "" : user.Brand;
    }

    public void setModel(String model) {
        if (!TextUtils.isEmpty(model)) {
            user.Model = model;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getModel() {
        return (user == null) ? "" : user.Model;
    }

    public void setDevice_Type(String device_Type) {
        if (!TextUtils.isEmpty(device_Type)) {
            user.Device_Type = device_Type;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getDevice_Type() {
        return (user == null) ? "" : user.Device_Type;
    }

    public void setOS_Version(String OS_Version) {
        if (!TextUtils.isEmpty(OS_Version)) {
            user.OS_Version = OS_Version;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getOS_Version() {
        return (user == null) ? "" : user.OS_Version;
    }

    public void setStudent_Id(String student_Id) {
        if (!TextUtils.isEmpty(student_Id)) {
            user.Student_Id = student_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getStudent_Id() {
        return (user == null) ? "" : user.Student_Id;
    }

    public void setStudent_Roll_No(String student_Roll_No) {
        if (!TextUtils.isEmpty(student_Roll_No)) {
            user.Student_Roll_No = student_Roll_No;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getStudent_Roll_No() {
        return (user == null) ? "" : user.Student_Roll_No;
    }

    public void setStandard_Id(String standard_Id) {
        if (!TextUtils.isEmpty(standard_Id)) {
            user.Standard_Id = standard_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getStandard_Id() {
        return (user == null) ? "" : user.Standard_Id;
    }

    public void setSchool_Id(String school_Id) {
        if (!TextUtils.isEmpty(school_Id)) {
            user.School_Id = school_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getSchool_Id() {
        return (user == null) ? "" : user.School_Id;
    }

    public void setBranch_Id(String branch_Id) {
        if (!TextUtils.isEmpty(branch_Id)) {
            user.Branch_Id = branch_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getBranch_Id() {
        return (user == null) ? "" : user.Branch_Id;
    }

    public void setSudent_Name(String sudent_Name) {
        if (!TextUtils.isEmpty(sudent_Name)) {
            user.Sudent_Name = sudent_Name;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getSudent_Name() {
        return (user == null) ? "" : user.Sudent_Name;
    }

    public void setClass1(String class1) {
        if (!TextUtils.isEmpty(class1)) {
            user.Class1 = class1;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getClass1() {
        return (user == null) ? "" : user.Class1;
    }

    public void setStd(String std) {
        if (!TextUtils.isEmpty(std)) {
            user.Std = std;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getStd() {
        return (user == null) ? "" : user.Std;
    }

    public void setGRNo(String gRNo) {
        if (!TextUtils.isEmpty(gRNo)) {
            user.GRNo = gRNo;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getGRNo() {
        return (user == null) ? "" : user.GRNo;
    }

    public void setFatherName(String fatherName) {
        if (!TextUtils.isEmpty(fatherName)) {
            user.FatherName = fatherName;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getFatherName() {
        return (user == null) ? "" : user.FatherName;
    }

    public void setAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            user.Address = address;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getAddress() {
        return (user == null) ? "" : user.Address;
    }

    public void setPhone1(String phone1) {
        if (!TextUtils.isEmpty(phone1)) {
            user.Phone1 = phone1;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getPhone1() {
        return (user == null) ? "" : user.Phone1;
    }

    public void setPhone2(String phone2) {
        if (!TextUtils.isEmpty(phone2)) {
            user.Phone2 = phone2;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getPhone2() {
        return (user == null) ? "" : user.Phone2;
    }

    public void setSchool_Name(String school_Name) {
        if (!TextUtils.isEmpty(school_Name)) {
            user.School_Name = school_Name;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getSchool_Name() {
        return (user == null) ? "" : user.School_Name;
    }

    public void setProfile_Pic(String profile_Pic) {
        if (!TextUtils.isEmpty(profile_Pic)) {
            user.Profile_Pic = profile_Pic;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getProfile_Pic() {
        return (user == null) ? "" : user.Profile_Pic;
    }

    public void setDateOfBirth(String dateOfBirth) {
        if (!TextUtils.isEmpty(dateOfBirth)) {
            user.DateOfBirth = dateOfBirth;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getDateOfBirth() {
        return (user == null) ? "" : user.DateOfBirth;
    }

    public void setClassID(String class_Id) {
        if (!TextUtils.isEmpty(class_Id)) {
            user.Class_Id = class_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getClassID() {
        return (user == null) ? "" : user.Class_Id;
    }

    public void setSchoolPhone(String school_Phone) {
        if (!TextUtils.isEmpty(school_Phone)) {
            user.School_Phone = school_Phone;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getSchoolPhone() {
        return (user == null) ? "" : user.School_Phone;
    }

    /**
     * Unlike the string setters there is no guard, so 0 is stored too, and the write happens on
     * every call, including each doLogin.
     */
    public void setDueAmount(double dueAmount) {
        user.DueAmount = dueAmount;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public double getDueAmount() {
        // 0 when no user is loaded.
        return (user == null) ? 0 : user.DueAmount;
    }

    public void setBranch_Image(String branch_Image) {
        if (!TextUtils.isEmpty(branch_Image)) {
            user.Branch_Image = branch_Image;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getBranch_Image() {
        return (user == null) ? "" : user.Branch_Image;
    }

    public void setBranch_Youtube(String branch_Youtube) {
        if (!TextUtils.isEmpty(branch_Youtube)) {
            user.Branch_Youtube = branch_Youtube;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getBranch_Youtube() {
        return (user == null) ? "" : user.Branch_Youtube;
    }

    public void setBranch_Insta(String branch_Insta) {
        if (!TextUtils.isEmpty(branch_Insta)) {
            user.Branch_Insta = branch_Insta;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public String getBranch_Insta() {
        return (user == null) ? "" : user.Branch_Insta;
    }

    public void setStatus_Id(int status_Id) {
        // 0 is treated as no value and ignored, matching the empty-string check of the string
        // setters. Any other value, negatives included, is stored.
        if (status_Id != 0) {
            user.Status_Id = status_Id;
            PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
        }
    }

    public int getStatus_Id() {
        // With no user this returns 2, not the 0 that the setter refuses to store.
        return (user == null) ? 2 : user.Status_Id;
    }

}
