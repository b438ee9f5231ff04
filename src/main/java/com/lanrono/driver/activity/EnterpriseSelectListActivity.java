/*
 * Shows a searchable list of organization names and returns the one the user picks, or a new one
 * the user types, to the calling activity. The presenter loads the names and calls back into
 * showEnterpriseList or showEmptyResult. showEnterpriseList copies the names into entries tagged
 * with a first pinyin letter, sorts them, and binds them to the adapter that the side letter bar
 * scrolls through. A mode field switches the screen between search and add. onClick, back and
 * showEmptyResult read it, so the title bar, hint and list visibility always change together.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.Entity.EnterpriseName;
import com.lanrono.driver.bean.PinyinComparator;
import com.lanrono.driver.carinfo.OnTouchingLetterChangedListener;
import com.lanrono.driver.carinfo.PinyinParser;
import com.lanrono.driver.carinfo.SideBar;
import com.lanrono.driver.presenter.EnterpriseNamePresenter;
import com.lanrono.driver.ui.EnterpriseNameAdapter;
import com.lanrono.driver.view.CleanableEditText;
import com.lanrono.driver.view.EnterpriseNameView;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnterpriseSelectListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnTouchingLetterChangedListener, EnterpriseNameView {
    CleanableEditText searchEdit;
    ListView listView;
    private TextView hintText;
    private SideBar sideBar;
    private PinyinParser pinyinHelper;
    private PinyinComparator pinyinComparator;
    private EnterpriseNamePresenter dataPresenter;
    EnterpriseNameAdapter enterpriseAdapter;
    /**
     * Only 0 and 3 are ever assigned here, and back only handles those two values.
     */
    private int mode = 0;// 0:搜索 3:添加

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_enterprise_authentication_select_list);
        setTitleBar("组织机构名称", "添加", this);

    }

    @Override
    public void initView() {
        searchEdit = (CleanableEditText) findViewById(R.id.enterprise_select_list_edit_search);
        sideBar = (SideBar) findViewById(R.id.enterprise_select_listview_sidrbar);
        listView = (ListView) findViewById(R.id.enterprise_select_listview);
        hintText = (TextView) findViewById(R.id.enterprise_select_list_hint);
        sideBar.setOnTouchingLetterChangedListener(this);
        listView.setOnItemClickListener(this);
        pinyinHelper = new PinyinParser();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public void initData() {
        dataPresenter = new EnterpriseNamePresenter(this);
        dataPresenter.loadEnterpriseNames();
        searchEdit.addTextChangedListener(new EnterpriseFilterWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // The right-hand title button serves two roles: in search mode it opens the add form, and
        // in add mode it saves.
        switch (v.getId()) {
            case R.id.titlebar_rigth_tv:
                // 添加功能
                if (mode == 0 || mode == 2) {
                    mode = 3;
                    hintText.setText("例:公司,学校,企事业单位政府部门等名称");
                    setTitleBar("添加组织机构名称", "保存", this);
                    searchEdit.setText("");
                    searchEdit.setHint("请输入组织机构名称");
                    hintText.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                } else if (mode == 3) {
                    String name = searchEdit.getText().toString();
                    // An empty name is reported through onFailure and the screen stays in add
                    // mode. Any other text is returned as enterprise_name only, with no email,
                    // unlike a pick from the list.
                    if (name.equals("")) {
                        onFailure("请输入内容");
                    } else {
                        Intent i = new Intent();
                        i.putExtra("enterprise_name", name);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void back(View v) {
        if (mode == 0) {
            this.finish();
        } else if (mode == 3) {
            mode = 0;
            hintText.setText("搜索");
            setTitleBar("组织机构名称", "添加", this);
            searchEdit.setText("");
            searchEdit.setHint("搜索");
            hintText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Both lists start empty rather than null, so onItemClick can check filteredList.size() before
     * any data arrives.
     */
    List displayList = new ArrayList();
    List filteredList = new ArrayList();

    @Override
    public void showEnterpriseList(List dataList) {
        listView.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);
        displayList = dataList;
        displayList = buildSortedList(displayList);
        Collections.sort(displayList, pinyinComparator);
        enterpriseAdapter = new EnterpriseNameAdapter(this, displayList);
        listView.setAdapter(enterpriseAdapter);

        hintText.setText("找到了 " + displayList.size() + " 个");
    }

    /**
     * Builds fresh entries that carry only the name, the email and a sort letter. The sort letter
     * is the upper-cased first pinyin character: a pinyin starting with "b" gives "B", and one
     * starting with a digit gives "#".
     */
    private List buildSortedList(List listData) {
        List sortedlist = new ArrayList();
        for (int i = 0; i < listData.size(); i++) {
            EnterpriseName ent = new EnterpriseName();
            EnterpriseName enterpriseName = (EnterpriseName) listData.get(i);
            ent.setName(enterpriseName.getName());
            ent.setEmail(enterpriseName.getEmail());
            String pinyin = pinyinHelper.toPinyin(enterpriseName.getName());
            /**
             * 得到首字母
             */
            String sortString = pinyin;
            // An empty pinyin makes substring throw. The catch leaves sortString as "", which
            // fails the [A-Z] match below and falls into "#".
            try {
                sortString = sortString.substring(0, 1).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sortString.matches("[A-Z]")) {
                ent.setSortLetters(sortString.toUpperCase());
            } else {
                ent.setSortLetters("#");
            }
            sortedlist.add(ent);
        }
        return sortedlist;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that back decides between closing and leaving add mode.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Action fo back key
            back(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (enterpriseAdapter != null) {
            // The adapter maps the touched letter to its first row. A result of -1 means no entry
            // has that letter, so the list does not move.
            int position = enterpriseAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                listView.setSelection(position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        String email = "";
        String name = "";
        // A non-empty filteredList is taken to be what the list is showing. Otherwise the full
        // sorted displayList is used, so position indexes into whichever list is active.
        if (filteredList.size() > 0) {
            email = ((EnterpriseName) filteredList.get(position)).getEmail() + "";
            name = ((EnterpriseName) filteredList.get(position)).getName() + "";
        } else {
            email = ((EnterpriseName) displayList.get(position)).getEmail() + "";
            name = ((EnterpriseName) displayList.get(position)).getName() + "";
        }
        i.putExtra("enterprise_name", name);
        i.putExtra("enterprise_email", email);
        setResult(RESULT_OK, i);
        finish();

    }

    @Override
    public void showEmptyResult(Object obj) {
        // Only search mode swaps in the "not found" hint. In add mode the hint already holds the
        // input example and must not be overwritten.
        if (mode == 0) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("没有找到您要的结果,您可以添加相应组织机构");
            listView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
        }
    }

    Handler listHandler = new EnterpriseListHandler(this);

}
