/*
 * Forwards a server code to ServerCodeHandler only when the demand's current state still matches
 * it. The state is read from the reply's Data.state as an int. The pairs are: 10001 needs state 1;
 * 10003 and 10014 need 3; 10004 needs 2; 10011 needs 2 or 8; 10015 passes with any state. Nothing
 * happens on a refused reply or a network failure.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;

import org.json.JSONObject;

class DemandStateObserver implements JSONObserver {

   ServerCodeHandler page;
   private final String code;
   private final String title;
   private final String message;
	DemandStateObserver(ServerCodeHandler page, String code, String title,
			String message) {
		this.page=page;
		this.code=code;
		this.title=title;
		this.message=message;
	}

	
    @Override
    public void onstart() {
        
    }

    @Override
    public void success(JSONObject response) {
        ReturnMode mode = JsonUtil.fromJson(response.toString(), ReturnMode.class);
        boolean success = mode.getSuccess();
        try {
            if (success) {
                // A missing Data object or state field, or a state that is not a number, throws
                // into the empty catch, so no handler runs. For example, code 10011 with state "8"
                // calls the handler, while state "3" does nothing.
                int state = Integer.parseInt(response.getJSONObject("Data").getString("state"));
                if( "10001".equals(code)){
                    if( state== 1){
                        page.handleServerCode(title, message, code);
                    }
                }
                if( "10003".equals(code)){
                    if( state== 3){
                        page.handleServerCode(title, message, code);
                    }
                }
                if( "10004".equals(code)){
                    if( state== 2){
                        page.handleServerCode(title, message, code);
                    }
                }
                if( "10011".equals(code)){
                    if( state== 2|| state== 8){
                        page.handleServerCode(title, message, code);
                    }
                }
                if( "10014".equals(code)){
                    if( state== 3){
                        page.handleServerCode(title, message, code);
                    }
                }
                // 10015 ignores the state value, but it is still reached only when the reply
                // succeeds and the state parses.
                if( "10015".equals(code)){
                        page.handleServerCode(title, message, code);
                }

            }
        } catch (Exception e) {
            
        }
    }

    @Override
    public void success(String content) {
        
    }

    @Override
    public void failure(String msg) {
    }

}
