/*
 * Gson response that reads the "data" array into a list of EvaluationsTypeVNENtList items, each
 * holding a key, a display value and a lock flag; the setter lets callers replace the parsed list
 * afterwards.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EvaluationsTypeVNENListResponse extends BaseResponse {
  @SerializedName("data")
  private ArrayList<EvaluationsTypeVNENtList> evaluationsTypeVNENtLists;

  public EvaluationsTypeVNENListResponse(ArrayList<EvaluationsTypeVNENtList> evaluationsTypeVNENtLists) {
    this.evaluationsTypeVNENtLists = evaluationsTypeVNENtLists;
  }

  public ArrayList<EvaluationsTypeVNENtList> getEvaluationsTypeVNENtLists() {
    return evaluationsTypeVNENtLists;
  }

  public void setEvaluationsTypeVNENtLists(ArrayList<EvaluationsTypeVNENtList> evaluationsTypeVNENtLists) {
    this.evaluationsTypeVNENtLists = evaluationsTypeVNENtLists;
  }
}
