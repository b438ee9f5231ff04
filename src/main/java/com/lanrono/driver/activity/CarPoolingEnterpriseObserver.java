/*
 * Turns the enterprise audit reply into navigation away from the loading screen reached through
 * TravelStateObserver. It checks success through ReturnMode, reads the enterprise fields from
 * Data, and picks WaitingAudit or WaitingAudit1 by EnterpriseState, passing the enterprise details
 * as intent extras. The empty-name case and state 4 leave the loading screen in the back stack,
 * while states 1, 2, 3 and 5 finish it. An unsuccessful reply, a malformed reply, a failure or a
 * string reply leaves the loading screen where it is.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取企业审核状态
 */
class CarPoolingEnterpriseObserver implements NetManager.JSONObserver {
    /**
     * Holds the TravelStateObserver only to reach its activity.
     */
    final TravelStateObserver parent;
    /**
     * Only the loading screen held by parent is used, both as the context for each intent and as
     * the activity that starts and finishes.
     */
    CarPoolingEnterpriseObserver(TravelStateObserver parent)
    {
        this.parent = parent;
    }
    @Override
    public void success(JSONObject json) {
        // The whole reply is parsed again into ReturnMode only to read its success flag, and an
        // unsuccessful reply skips every branch.
        ReturnMode returnMode = JsonUtil.fromJson(json.toString(),ReturnMode.class);
        boolean success = returnMode.getSuccess();
        try {
            if(success){
                // If Data is missing or is not an object, getJSONObject throws JSONException,
                // which the catch below prints.
                JSONObject obj = json.getJSONObject("Data");
                // All six keys are read before any branch. A missing one aborts navigation
                // entirely, even Remarks in a state that does not use it.
                int enterpriseState = obj.getInt("EnterpriseState");
                String remarks = obj.getString("Remarks");
                int id = obj.getInt("ID");
                String email = obj.getString("EnterpriseEmail");
                String name = obj.getString("EnterpriseName");
                String image = obj.getString("EnterpriseImg");
                // An empty enterprise name takes priority over every state and opens WaitingAudit1
                // with bs 5. Unlike the other branches, this one does not finish the loading
                // screen.
                if("".equals(name))
                {
                    // Only bs is passed here: the enterprise id, email, name and image are not.
                    Intent intent = new Intent(parent.loading.context, WaitingAudit1.class);
                    intent.putExtra("bs", 5);
                    // The loading screen is not finished, so going back from WaitingAudit1 returns
                    // to it.
                    parent.loading.startActivity(intent);
                }
                else if(enterpriseState==1)
                {
                    // State 1 is the only state sent to WaitingAudit rather than WaitingAudit1,
                    // and it carries neither bs nor reason.
                    Intent intent = new Intent(parent.loading.context, WaitingAudit.class);
                    intent.putExtra("id", id);
                    intent.putExtra("email", email);
                    intent.putExtra("name",name);
                    intent.putExtra("image",image);
                    parent.loading.startActivity(intent);
                    // Finishing the loading screen takes it off the back stack, so going back from
                    // the audit screen does not return to it.
                    parent.loading.finish();
                }
                else if(enterpriseState==2)
                {
                    // States 2 and 3 both use bs 1. Only state 3 also passes Remarks as reason.
                    Intent intent = new Intent(parent.loading.context, WaitingAudit1.class);
                    intent.putExtra("bs", 1);
                    intent.putExtra("id", id);
                    intent.putExtra("email", email);
                    intent.putExtra("name",name);
                    intent.putExtra("image",image);
                    parent.loading.startActivity(intent);
                    parent.loading.finish();
                }
                else if(enterpriseState==3)
                {
                    Intent intent = new Intent(parent.loading.context, WaitingAudit1.class);
                    intent.putExtra("bs", 1);
                    intent.putExtra("id", id);
                    intent.putExtra("email", email);
                    intent.putExtra("name",name);
                    intent.putExtra("image",image);
                    intent.putExtra("reason", remarks);
                    parent.loading.startActivity(intent);
                    parent.loading.finish();
                }
                else if(enterpriseState==4)
                {
                }
                else if(enterpriseState==5)
                {
                    // State 5 uses bs 2 with reason. State 4, and any value outside 1 to 5, leaves
                    // the loading screen unchanged.
                    Intent intent = new Intent(parent.loading.context, WaitingAudit1.class);
                    intent.putExtra("bs", 2);
                    intent.putExtra("id", id);
                    intent.putExtra("email", email);
                    intent.putExtra("name",name);
                    intent.putExtra("image",image);
                    intent.putExtra("reason", remarks);
                    parent.loading.startActivity(intent);
                    parent.loading.finish();
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, no screen is opened and the loading screen stays.
            e.printStackTrace();
        }
    }

    @Override
    public void failure(String msg) {
        // A failed audit request only prints an empty line, and the screen stays as it is.
        System.out.println();
    }

    /**
     * String replies and onstart are ignored.
     */
    @Override
    public void success(String msg) {

    }

    @Override
    public void onstart() {

    }
}
