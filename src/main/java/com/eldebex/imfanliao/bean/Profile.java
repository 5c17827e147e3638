package com.eldebex.imfanliao.bean;

/**
 * Holds a user's profile as eight strings covering login and display names, contact details,
 * avatar, address, city and bio. Each field has a plain getter and setter, starts null, and
 * accepts any value, including null or empty text.
 */
public final class Profile {
	 private String username;
     private String nickname;
     private String email;
     private String phone;
     /**
      * Only the avatar's text is held; nothing here fetches or checks an image.
      */
     private String avatar;
     private String address;
     private String city;
     private String bio;

     public final String getUsername() {
         return username;
     }

     /**
      * Replaces the stored value outright, so passing null clears a name that was set before.
      */
     public final void setUsername(String username) {
         this.username = username;
     }

     public final String getNickname() {
         return nickname;
     }

     public final void setNickname(String nickname) {
         this.nickname = nickname;
     }

     public final String getEmail() {
         return email;
     }

     public final void setEmail(String email) {
         this.email = email;
     }

     public final String getPhone() {
         return phone;
     }

     public final void setPhone(String phone) {
         this.phone = phone;
     }

     public final String getAvatar() {
         return avatar;
     }

     public final void setAvatar(String avatar) {
         this.avatar = avatar;
     }

     public final String getAddress() {
         return address;
     }

     public final void setAddress(String address) {
         this.address = address;
     }

     public final String getCity() {
         return city;
     }

     public final void setCity(String city) {
         this.city = city;
     }

     public final String getBio() {
         return bio;
     }

     public final void setBio(String bio) {
         this.bio = bio;
     }
 }
