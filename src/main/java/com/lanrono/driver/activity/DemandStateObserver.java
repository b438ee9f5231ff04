package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;

import org.json.JSONObject;

/**
 * Calls handleServerCode only when the server's demand state matches the state expected for the
 * stored code.
 */
class DemandStateObserver implements JSONObserver {

   ServerCodeHandler page;
   private final String code;
   private final String carModels;
   private final String carNumbers;
	DemandStateObserver(ServerCodeHandler page, String code, String carModels,
			String carNumbers) {
		this.page=page;
		this.code=code;
		this.carModels=carModels;
		this.carNumbers=carNumbers;
	}

	
    @Override
    public void onstart() {
        
    }

    @Override
    public void success(JSONObject response) {
        ReturnMode mode = (ReturnMode) JsonUtil.parseObject(response.toString(), ReturnMode.class);
        boolean success = mode.getSuccess();
        try {
            if (success) {
                // State arrives as a string inside Data. A missing field or a non-numeric value
                // throws into the empty catch, so no handler runs. When getSuccess is false,
                // nothing happens either.
                int strCode = Integer.parseInt(response.getJSONObject("Data").getString("state"));
                // Expected states: 10001 needs 1, 10003 and 10014 need 3, 10004 needs 2, and 10011
                // needs 2 or 8. 10015 proceeds on any state.
                if( "10001".equals(code)){
                    if( strCode== 1){
                        page.handleServerCode(carModels, carNumbers, code);
                    }
                }
                if( "10003".equals(code)){
                    if( strCode== 3){
                        page.handleServerCode(carModels, carNumbers, code);
                    }
                }
                if( "10004".equals(code)){
                    if( strCode== 2){
                        page.handleServerCode(carModels, carNumbers, code);
                    }
                }
                if( "10011".equals(code)){
                    if( strCode== 2|| strCode== 8){
                        page.handleServerCode(carModels, carNumbers, code);
                    }
                }
                if( "10014".equals(code)){
                    if( strCode== 3){
                        page.handleServerCode(carModels, carNumbers, code);
                    }
                }
                if( "10015".equals(code)){
                        page.handleServerCode(carModels, carNumbers, code);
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
