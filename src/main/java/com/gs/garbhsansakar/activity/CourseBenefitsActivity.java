/*
 * Shows a course benefits screen: a list of twelve benefit lines in the saved language, a
 * formatted title, a back arrow and a subscribe button that opens a store listing. Everything is
 * set up once in init, called from onCreate after the layout is inflated, because init looks up
 * views that only exist after setContentView. The language string from preferences picks which
 * hard-coded list fills the shared list field. A RecyclerView then shows that list through
 * BenefitAdapter, and a one-time pre-draw listener fades in the rows that are visible first.
 */
package com.gs.garbhsansakar.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.BenefitAdapter;
import com.gs.garbhsansakar.comman.CommanClass;

import java.util.ArrayList;

public class CourseBenefitsActivity extends BaseActivity
{
    RecyclerView rvBenefit;
    /**
     * Filled by init and then handed to the adapter, so rows come from this list. If the saved
     * language is not "en", "gu" or "hi", it stays empty and the screen shows no rows.
     */
    ArrayList<String> list = new ArrayList<>();
    BenefitAdapter adapter;
    /**
     * Used here only to read the "lan" preference that selects the language branch.
     */
    CommanClass cc;
    ImageView iv_back;
    Button btn_subscribe;
    TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_benefit_activity);
        // Must run after setContentView, since every findViewById in init needs the inflated
        // layout.
        init();
    }

    private void init()
    {
        cc = new CommanClass(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rvBenefit = (RecyclerView) findViewById(R.id.rv_benefit);
        btn_subscribe = (Button) findViewById(R.id.btn_subscribe);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // The language value is read again for each branch that is checked. Exact, case-sensitive
        // matches are needed, so a value such as "EN" falls through all three branches, leaving
        // the list empty and the title as the layout defines it.
        if (cc.loadPrefString_2("lan").equals("en"))
        {
            list.add(new String("Message of the unborn to the mother"));
            list.add(new String("Diet chart and chart based recipes"));
            list.add(new String("Motivational occasions from the biographies of great people"));
            list.add(new String("Pregnancy Yoga and Meditation"));
            list.add(new String("Conversation with the unborn and positive suggestions for emotional attachment with baby"));
            list.add(new String("Prayers"));
            list.add(new String("Verse (shloka) explaining the importance of life"));
            list.add(new String("Skills Enhancing Activities (Art & Craft, Drawing, House Hack, Best from the waste, etc ..)"));
            list.add(new String("Best Video to Watch during pregnancy (Motivational, Enlightening, Informative, Pregnancy Music, Comedy, etc ...)"));
            list.add(new String("A story with a lesson to be learned"));
            list.add(new String("Brain Activity - Puzzle to develop the best of an child's brain"));
            list.add(new String("\u201cGarbh Satsang\u201d for developing a sense of happiness and satisfaction in the life of the child and for the overall development. (Summary from Gita, Ramayan, Vedas and other scriptures )"));

            // The same title resource is applied in every language branch. Its text is parsed as
            // HTML, so markup in the string resource becomes styled text. Android O and later use
            // the overload that takes a mode flag; older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title), Html.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title)));
            }
        }
        else if (cc.loadPrefString_2("lan").equals("gu"))
        {
            list.add(new String("ગર્ભસ્થ શિશુનો માતાને સંદેશ"));
            list.add(new String("ડાયટ ચાર્ટ અને ચાર્ટ પ્રમાણેની રેસીપી"));
            list.add(new String("મહાન લોકો ના જીવનચરિત્રમાં થી પ્રેરણાદાયક પ્રસંગ"));
            list.add(new String("પ્રેગ્નન્સી યોગ , ધ્યાન અને મેડીટેશન"));
            list.add(new String("ગર્ભસ્થ શિશુ જોડે જન્મ પહેલા જ ભાવાત્મક જોડાણ કરવા માટેના ગર્ભસંવાદ અને હકારાત્મક સૂચનો"));
            list.add(new String("પ્રાર્થના"));
            list.add(new String("જીવનનું મહત્વ સમજાવતા શ્લોક-સાખી"));
            list.add(new String("કૌશલ્ય વર્ધક એક્ટીવીટી ( આર્ટ & ક્રાફ્ટ, ચિત્રકામ,  હાઉસ હેક, વેસ્ટમાં થી બેસ્ટ, વગેરે ..)"));
            list.add(new String("પ્રેગન્સી માં જોવા જેવો શ્રેષ્ઠ વિડીઓ ( મોટીવેશનલ, જ્ઞાનવર્ધક, માહિતીસભર, પ્રેગ્નન્સી મ્યુઝીક, કોમેડી વગેરે ...)"));
            list.add(new String("બોધપાઠ મળે તેવી વાર્તા"));
            list.add(new String("બાળકના મગજનો શ્રેષ્ઠ વિકાસ કરવા માટે  બ્રેઈન એક્ટીવીટી – પઝલ"));
            list.add(new String("બાળકના જીવનમાં સુખ અને સંતોષ ના ભાવ વિકસાવવા તથા સર્વાંગી વિકાસ માટે ગર્ભ સત્સંગ જ્યાં મળશે રામાયણ , ગીતા, વેદો અને ઉપનિષદો ના બોધપાઠ"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title), Html.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title)));
            }

        }
        else if (cc.loadPrefString_2("lan").equals("hi"))
        {
            list.add(new String("गर्भस्थ शिशु का माता को संदेश"));
            list.add(new String("डाइट चार्ट और उसके मुताबिक रेसिपी"));
            list.add(new String("महान व्यक्तियों के जीवन चरित्र में से प्रेरणादाई प्रसंग"));
            list.add(new String("प्रेगनेंसी योग, ध्यान और मेडिटेशन"));
            list.add(new String("गर्भस्थ शिशु के साथ भावनात्मक बॉन्डिंग करने के लिए  गर्भसंवाद और सकारात्मक सूचन"));
            list.add(new String("प्रार्थना"));
            list.add(new String("जीवन का महत्व व्यक्त करती श्लोक साखी-कड\u093cी"));
            list.add(new String("कौशल्य वर्धक एक्टिविटी (आर्ट एंड क्राफ्ट, ड्राइंग, हाउस हैक, वेस्ट में से बेस्ट इत्यादि)"));
            list.add(new String("प्रेगनेंसी में देखने लायक बेस्ट वीडियो (मोटिवेशनल, ज्ञानवर्धक, प्रेगनेंसी म्यूजिक, कॉमेडी, इनफॉर्मेटिव इत्यादि)"));
            list.add(new String("बोध पाठ देने वाली कहानियां"));
            list.add(new String("बच्चे के दिमाग का श्रेष्ठ विकास करने के लिए ब्रेन एक्टिविटी – पजल"));
            list.add(new String("बच्चे के जीवन में सुख और संतोष के भाव विकसित करने के लिए तथा सर्वांगीण विकास के लिए गर्भ सत्संग जहा मिलेंगे गीता , रामायण , वेद तथा उपनिषदोंके सारांश"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title), Html.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.course_benefit_title)));
            }

        }

        // The layout manager is set before the adapter, giving a vertical, single-column list of
        // the benefit rows.
        rvBenefit.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BenefitAdapter(getApplicationContext(), list);
        rvBenefit.setAdapter(adapter);

        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Asks for the slide-in-from-left and slide-out-to-right transition, then leaves
                // through the normal back handling.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        btn_subscribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The market: scheme targets an installed store app. NO_HISTORY keeps the store
                // screen out of the back stack. MULTIPLE_TASK together with NEW_DOCUMENT opens it
                // as a separate task entry.
                Uri uri = Uri.parse("market://details?id=com.gs.garbhsanskarguru");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gs.garbhsanskarguru")));
                }
            }
        });


        // Runs just before the first frame is drawn, when the rows that fit on screen are already
        // laid out but not yet shown.
        rvBenefit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // The listener removes itself first, so the fade-in happens only once. Rows that
                // scroll into view later are not animated.
                rvBenefit.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < rvBenefit.getChildCount(); i++)
                {
                    View v = rvBenefit.getChildAt(i);
                    v.setAlpha(0.0f);
                    // Each row starts fully transparent and fades in over 500 ms. The start times
                    // are spaced 800 ms apart, so the row at i = 2 begins at 1600 ms and is fully
                    // visible at 2100 ms.
                    v.animate().alpha(1.0f).setDuration(500).setStartDelay(i * 800).start();
                }
                // Returning true lets the current frame go ahead with the rows set to alpha 0.
                return true;
            }
        });

    }


}
