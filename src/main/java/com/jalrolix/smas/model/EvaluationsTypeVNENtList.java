/*
 * One selectable evaluation type parsed by Gson: an int key, a display string and an is_lock flag.
 * toString returns only the value, so an ArrayAdapter given these items shows that text, and a
 * null value shows as null there.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class EvaluationsTypeVNENtList {
  @SerializedName("value")
  private String value;
  @SerializedName("key")
  private int key;
  @SerializedName("is_lock")
  private boolean isLock ;

  public EvaluationsTypeVNENtList(String value, int key, boolean isLock) {
    this.value = value;
    this.key = key;
    this.isLock = isLock;
  }

  public int getKey() {
    return key;
  }
  public boolean isLock() {
    return isLock;
  }

  public String getValue() {
    return value;
  }

  public void setKey(int key) {
    this.key = key;
  }

  public void setLock(boolean isLock) {
    this.isLock = isLock;
  }

  public void setValue(String value) {
    this.value = value;
  }
  @Override
  public String toString(){
    return  value;
  }
}
