/*
 * Handles the reply to PayBank's payment-status check. Every reply except a plain string first
 * dismisses the loading dialog through onFinish. A JSON reply then shows either a success dialog
 * whose button finishes PayBank, or a retry dialog whose buttons run the check again or just close
 * it.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class PayBankPayObserver implements JSONObserver {
    final PayBank payBank;

    PayBankPayObserver(PayBank payBank) {
        this.payBank = payBank;
    }

    @Override
    public void onstart() {
    }

    @Override
    public void success(JSONObject arg0) {
        this.payBank.onFinish();
        ReturnMode returnMode = (ReturnMode) JsonUtil.fromJson(arg0.toString(), ReturnMode.class);
        // The decision uses the success entry inside Data, not the outer ReturnMode flag; Data
        // must be a JSON object holding a boolean success.
        if (((Boolean) JSON.parseObject(returnMode.getData().toString()).get("success")).booleanValue()) {
            try {
                AlertDialogBuilder builder = new AlertDialogBuilder(this.payBank.mContext);
                builder.setMessage("支付成功！");
                builder.setTitle("支付成功");
                builder.setPositiveButton("确定", new PayBankSuccessDialogListener(this));
                builder.create().show();
            } catch (Exception e) {
                // A failure while building or showing the dialog is only logged, leaving PayBank
                // as it is.
                e.printStackTrace();
            }
        } else {
            try {
                AlertDialogBuilder builder = new AlertDialogBuilder(this.payBank.mContext);
                builder.setMessage("未检测到支付结果！如有疑问请拨打客服电话4000000000");
                builder.setTitle("支付异常");
                builder.setPositiveButton("重新检测", new PayBankRecheckDialogListener(this));
                builder.setNegativeButton("关闭", new PayBankCloseDialogListener(this));
                builder.create().show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void success(String arg0) {
    }

    @Override
    public void failure(String arg0) {
        this.payBank.onFinish();
    }
}
