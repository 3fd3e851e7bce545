/*
 * Realm record of a user, filled from the bundled JSON when the app starts, looked up by id for
 * chat partners and by phone for the current user.
 */
package com.obnolia.ja26tl.model;

import io.realm.RealmObject;

public class UserModel extends RealmObject {
    private int id;
    private String name;
    private int age;
    private String headUrl;
    private int gender;//1男2女
    /**
     * Not copied by App's seeding, so seeded users keep false.
     */
    private boolean isOwner;
    /**
     * UserUtil.getUser finds the current user by matching this field against the saved phone;
     * App's seeding leaves it null.
     */
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
