package com.umeng.socialize.bean;

/** Stand-in for the Umeng share entity passed to SnsPostListener. */
public class SocializeEntity {
}
