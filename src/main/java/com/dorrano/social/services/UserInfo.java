/*
 * Holds one user's profile as plain fields with getters and setters and no validation, so any
 * setter accepts null. The ten-argument constructor fills the identity and locale fields. Age, the
 * three counts, head, main and tiny URLs, location, province, status and platform stay unset until
 * their setters run.
 */
package com.dorrano.social.services;

public class UserInfo {
    private String _age;
    /**
     * The counts are kept as strings: their setters take an int and store its decimal form, and
     * their getters return null until set.
     */
    private String _favourites_count;
    private String _followers_count;
    private String _friends_count;
    private String _head_url;
    private String _location;
    private String _main_url;
    /**
     * The only numeric field; it is 0 when never set.
     */
    private int _platform;
    private String _province;
    private String _status;
    private String _tiny_url;
    private String _uid;
    private String _user_name;
    private String _sex;
    private String _url;
    private String _photoUrl;
    private String _timezone;
    private String _language;
    private String _city;
    private String _birthday;
    private String _country;

    /**
     * Leaves every string field null and _platform at 0.
     */
    public UserInfo() {

    }

    /**
     * Each argument is stored in the field it names, and the remaining fields keep their defaults.
     */
    public UserInfo(String uid, String userName, String sex, String url, String photoUrl, String timezone, String language, String city, String birthday, String country) {
        _uid = uid;
        _user_name = userName;
        _sex = sex;
        _url = url;
        _photoUrl = photoUrl;
        _timezone = timezone;
        _language = language;
        _city = city;
        _birthday = birthday;
        _country = country;
    }

    public String getAge() {
        return _age;
    }

    /**
     * Returns _birthday, which the constructor's birthday argument and setBirthDate both write.
     */
    public String getBirthDate() {
        return _birthday;
    }

    public String getCity() {
        return _city;
    }

    public String getCountry() {
        return _country;
    }

    public String getFavouritsCount() {
        return _favourites_count;
    }

    public String getFollowersCount() {
        return _followers_count;
    }

    public String getFriendsCount() {
        return _friends_count;
    }

    public String getHeadUrl() {
        return _head_url;
    }

    public String getLanguage() {
        return _language;
    }

    public String getLocation() {
        return _location;
    }

    public String getMainUrl() {
        return _main_url;
    }

    /**
     * Returns _user_name, which the constructor's userName argument and setName both write.
     */
    public String getName() {
        return _user_name;
    }

    public String getPhotoUrl() {
        return _photoUrl;
    }

    public int getPlatform() {
        return _platform;
    }

    public String getProvince() {
        return _province;
    }

    public String getSex() {
        return _sex;
    }

    public String getStatus() {
        return _status;
    }

    public String getTimezone() {
        return _timezone;
    }

    public String getTinyUrl() {
        return _tiny_url;
    }

    public String getUid() {
        return _uid;
    }

    public String getUrl() {
        return _url;
    }

    public void setAge(String age_) {
        _age = age_;
    }

    public void setBirthDate(String birthdate_) {
        _birthday = birthdate_;
    }

    /**
     * Writes _city, the same field the constructor's city argument fills.
     */
    public void setCity(String homeTown_) {
        _city = homeTown_;
    }

    /**
     * Writes _country, the same field the constructor's country argument fills.
     */
    public void setCountry(String live_in_) {
        _country = live_in_;
    }

    /**
     * Stores the decimal string, so 42 becomes "42" and -1 becomes "-1"; getFavouritsCount returns
     * that string.
     */
    public void setFavouritsCount(int favouritsCount_) {
        _favourites_count = String.valueOf(favouritsCount_);
    }

    public void setFollowersCount(int followersCount_) {
        _followers_count = String.valueOf(followersCount_);
    }

    public void setFriendsCount(int friendsCount_) {
        _friends_count = String.valueOf(friendsCount_);
    }

    public void setHeadUrl(String headUrl_) {
        _head_url = headUrl_;
    }

    public void setLanguage(String language_) {
        _language = language_;
    }

    public void setLocation(String location_) {
        _location = location_;
    }

    public void setMainUrl(String mainUrl_) {
        _main_url = mainUrl_;
    }

    public void setName(String name_) {
        _user_name = name_;
    }

    public void setPhotoUrl(String photoUrl_) {
        _photoUrl = photoUrl_;
    }

    public void setPlatform(int platform_) {
        _platform = platform_;
    }

    public void setProvince(String province_) {
        _province = province_;
    }

    public void setSex(String sex_) {
        _sex = sex_;
    }

    public void setStatus(String status_) {
        _status = status_;
    }

    public void setTimezone(String timeZone_) {
        _timezone = timeZone_;
    }

    public void setTinyUrl(String tinyUrl_) {
        _tiny_url = tinyUrl_;
    }

    public void setUid(String uid_) {
        _uid = uid_;
    }

    public void setUrl(String url_) {
        _url = url_;
    }


}
