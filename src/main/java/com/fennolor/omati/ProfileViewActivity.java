/*
 * Shows one member's profile: onCreate reads the member id and Candidate from the intent, binds
 * the section lists to their adapters and requests INFO. Loading runs as a chain: onInfo fills the
 * header and asks for the timeline, onFetchTimeline requests PHOTO, and each section handler then
 * requests the next flag through fetchSection until onSources, which requests nothing. Handlers
 * request the next flag whether or not rows came, so empty sections stay hidden without stopping
 * the chain, while an offline check or a failure in onInfo ends it. Document and integrated-data
 * selections open detail screens, and the favourite button updates the app cache.
 */
package com.fennolor.omati;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import app.adapters.BoardAdapter;
import app.adapters.CommitteeAdapter;
import com.app.adapters.CriminalsAdapter;
import com.app.adapters.DocumentsAdapter;
import app.adapters.ExpandableJobsAdapter;
import app.adapters.FamilyAdapter;
import app.adapters.IntegratedAdapter;
import app.adapters.InvestorAdapter;
import app.adapters.PartiesAdapter;
import app.adapters.PhotoAdapter;
import com.app.adapters.ShareholderAdapter;
import com.app.adapters.SocialLinksAdapter;
import app.callback.DetailListener;
import app.callback.JsonArrayListener;
import app.callback.PageListener;
import app.model.Announcement;
import app.model.Candidate;
import app.model.Category;
import app.model.ExperienceEducation;
import app.model.Link;
import app.model.Profile;
import app.model.WorkRecord;
import app.profile.MemberTimelineTask;
import app.profile.ProfileLoadTask;
import com.fennolor.Utils.CircleCropTransform;
import com.softech.wizarati.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fetchSection and fetchProfileInfo pass the activity itself to ProfileLoadTask and
 * MemberTimelineTask, and the overridden listener methods below fill the sections. Section state
 * lives in the fields here, and the adapters hold references to many of these same lists and
 * arrays.
 */
public class ProfileViewActivity extends AppCompatActivity implements DetailListener, JsonArrayListener, PageListener {

    /**
     * Set in onCreate before anything else runs. It supplies the theme and language switches, the
     * favourites cache, the API client used for the network check, and the ids that go into every
     * request.
     */
    private OmatiApp app;

    ImageView profileImage;
    ImageButton favButton;

    TextView titleView;
    ProgressBar loadingProgress;
    TextView nameView;
    TextView ageView;
    TextView positionView;

    /**
     * Read from the memberid extra. It is sent as AutoID in every fetchSection and
     * fetchProfileInfo request and as the autoid extra to both detail screens.
     */
    private String memberId;
    /**
     * The Candidate passed as dataobj. onCreate reads it for the title and the favourite key, so
     * it must be present when the screen starts.
     */
    Candidate memberData;
    WebView newsWordsWebView, facebookWordsWebView, twitterWordsWebView;
    RelativeLayout partiesLayout, integratedLayout, familyLayout, criminalsLayout, sanctionsLayout, profileUserLayout, personalLayout, photosLayout, relativesLayout, linksLayout, experienceLayout, educationLayout;
    ImageButton backButton;


    RecyclerView photosRecycler, familyRecycler, relativesRecycler, linksRecycler, partiesRecycler, experienceRecycler, educationRecycler, integratedRecycler;
    RecyclerView criminalsRecycler;

    LinearLayoutManager integratedLayoutManager,criminalsLayoutManager,linksLayoutManager, experienceLayoutManager, educationLayoutManager;
    PhotoAdapter photosAdapter;
    PartiesAdapter partiesAdapter;
    ExpandableJobsAdapter experienceAdapter, educationAdapter;
    /**
     * Shared with PhotoAdapter from onCreate. onPhotos only appends to it, so rows from repeated
     * PHOTO results accumulate rather than replace one another.
     */
    JSONArray photosJson = new JSONArray();
    /**
     * Sent as the page criterion of the PHOTO request, next to a fixed row count of 100. Nothing
     * in this class changes it from 1.
     */
    int pageNumber =    1;
    FamilyAdapter familyAdapter, relativesAdapter;
    CriminalsAdapter criminalsAdapter;
    IntegratedAdapter integratedAdapter;
    /**
     * Handed to FamilyAdapter in onCreate. onFamily appends the raw JSON objects and then notifies
     * the adapter, so the adapter reads this same array.
     */
    JSONArray familyJson = new JSONArray();
    /**
     * Works the same way as familyJson, but for a second FamilyAdapter that onRelatives fills.
     */
    JSONArray relativesJson = new JSONArray();
    SocialLinksAdapter socialLinksAdapter;
    /**
     * Given to SocialLinksAdapter at construction. onSources appends the matching links and then
     * passes the same list again through setItems.
     */
    ArrayList<Link> socialLinks = new ArrayList<>();
    ArrayList<Category> partiesList;
    TextView personalTitle, partiesTitle, photosTitle, familyTitle, relativesTitle, integratedTitle, criminalsTitle, linksTitle, documentsTitle, sanctionsTitle, experienceTitle,educationTitle;


    TextView categoryView, fullNameView, firstNameAliasView, lastNameAliasView, dobView, nationalityView, genderView;


    RelativeLayout  boardMemberLayout, shareholderLayout,investorLayout, donorLayout, advisorLayout, committeeLayout;
    TextView boardMemberTitle, shareholderTitle,investorTitle, donorTitle, advisorTitle, committeeTitle;

    RecyclerView boardMemberRecycler,shareholderRecycler, investorRecycler,  donorRecycler, advisorRecycler, committeeRecycler;
    LinearLayoutManager boardMemberLayoutManager,shareholderLayoutManager, investorLayoutManager,   donorLayoutManager, advisorLayoutManager, committeeLayoutManager;

    BoardAdapter boardMemberAdapter;
    /**
     * Filled by onBoardMembers in grouped order: each header (row type 1) is followed by its member
     * rows (row type 2).
     */
    ArrayList<WorkRecord> boardMemberList = new ArrayList<>();

    ShareholderAdapter shareholderAdapter;
    /**
     * Same grouped layout as boardMemberList, built by onShareholders with row type 1 for headers and
     * 2 for rows.
     */
    ArrayList<Announcement> shareholderList = new ArrayList<>();
    /**
     * onInvestors fills this with one row per investment, all of view type 1, with no grouping
     * step.
     */
    ArrayList<ExperienceEducation> investorList = new ArrayList<>();
    InvestorAdapter investorAdapter;
    InvestorAdapter donorAdapter;
    /**
     * Filled by onDonors in the same flat way as investorList, and shown through a second
     * InvestorAdapter.
     */
    ArrayList<ExperienceEducation> donorList = new ArrayList<>();
    ExpandableJobsAdapter advisorAdapter;
    CommitteeAdapter committeeAdapter;

    /**
     * Filled by onAdvisors. Each row keeps the raw from date and a copy reformatted for Arabic by
     * reformatDate, which is null when the date does not parse.
     */
    ArrayList<ExperienceEducation> advisorList = new ArrayList<>();
    /**
     * Filled by onCommittees with one flat row per committee.
     */
    ArrayList<ExperienceEducation> committeeList = new ArrayList<>();
    /**
     * These field lists receive onBackground's grouped output. Locals with the same names there
     * hold the raw rows.
     */
    ArrayList<ExperienceEducation> experienceList = new ArrayList<>();
    ArrayList<ExperienceEducation> educationList = new ArrayList<>();
    TextView bioView;
    View personalBorderLine, borderLine, photosLine, photosLine2, familyLine,experienceLine, experienceSeparator, linkBorderLine, relativesLine, partiesLine;
    View experienceBorderLine, educationBorderLine,shareholderBorderLine,investorBorderLine,donorBorderLine,advisorBorderLine,boardMemberBorderLine,committeeBorderLine,criminalsBorderLine, documentBorderLine, sanctionsBorderLine, integratedBorderLine;
    /**
     * The documents, sanctions, criminals and integrated sections become visible only at the end
     * of onSources, and only for admin users.
     */
    RelativeLayout documentsLayoutRef;
    RecyclerView documentsRecyclerRef;
    LinearLayoutManager documentsLayoutManager;
    DocumentsAdapter documentsAdapter;

    // Formats a count with a metric suffix, e.g. 1.5 k.
    public static String abbreviateCount(long count) {
        // Values below 1000 take no suffix, so 999 becomes "999". Negative values also take this
        // branch and come out unchanged.
        if (count < 1000) return "" + count;
        // exp counts the whole factors of 1000 in count. log(1500)/log(1000) is about 1.06, so exp
        // is 1 and the result is 1.5 with suffix "k". 2,500,000 gives exp 2 and "2.5 M". The
        // largest long gives exp 6, the last of the six suffix letters.
        int exp = (int) (Math.log(count) / Math.log(1000));
        // String.format uses the default locale here, so the decimal separator follows the device
        // settings.
        return String.format("%.1f %c",
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    int createCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (OmatiApp) getApplicationContext();
        // Applied before super.onCreate so the delegate builds this activity with the chosen mode.
        // getAppTheme true selects night mode and, further down, the black backgrounds and golden
        // lines.
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Both layouts must define every id looked up below, because the results of findViewById
        // are used without null checks.
        setContentView(app.isArabic() ? R.layout.activity_profile_view_ar : R.layout.activity_profile_view);
        // getExtras must not be null. A missing memberid only leaves memberId null, but dataobj
        // must hold a Candidate, because the title line dereferences memberData.
        memberId=getIntent().getExtras().getString("memberid");
        memberData = (Candidate) getIntent().getExtras().getSerializable("dataobj");
        createCount++;

        titleView = (TextView)findViewById(R.id.title_text);
        // The title uses different Candidate fields per language: the Arabic first and last names in
        // Arabic, the first and last names otherwise.
        titleView.setText(app.isArabic() ? memberData.getFirstNameAr()+" "+memberData.getLastNameAr() : memberData.getFirstName() + " " + memberData.getLastName());
        loadingProgress = (ProgressBar)findViewById(R.id.loadingimg);
        // The spinner stays visible through the whole load chain. onSources, the last step, hides
        // it, and onFetchLinks hides it as well.
        loadingProgress.setVisibility(View.VISIBLE);
        loadingProgress.animate();
        favButton = (ImageButton)findViewById(R.id.favbtn);
        // The button starts in the active state when the cache already holds this member's key.
        favButton.setBackgroundResource(app.getCache().hasFavMember(memberData.getKey()) ? R.drawable.active : R.drawable.not_active);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-reads the cache instead of keeping a flag in a field, so the toggle
                // follows the stored state even if it changed while this screen was open.
                if(app.getCache().hasFavMember(memberData.getKey())) {
                    favButton.setBackgroundResource(R.drawable.not_active);
                    app.getCache().removeFavMember(memberData.getKey());
                }
                else
                {
                    favButton.setBackgroundResource(R.drawable.active);
                    // Stores the member's display fields together with the app id, app name, user
                    // name, category and group read from the app at tap time.
                    app.getCache().insertFavMember(
                            memberData.getActiveStatus(),
                            memberData.getPhotoUrl(),
                            memberData.getKey(),
                            memberData.getFirstName(),
                            memberData.getFirstNameAr(),
                            memberData.getLastName(),
                            memberData.getLastNameAr(),
                            app.getAppId(),
                            app.getAppName(),
                            app.getUserName(),
                            app.getCategoryId(),
                            app.getGroupId(),
                            memberData.getJobTitle(),
                            memberData.getFeedCount()
                    );
                }
                // Sent after both removal and insertion, so in-process receivers registered for
                // this action can refresh their favourite lists either way.
                Intent in = new Intent("com.Intent.FavRefresh");
                LocalBroadcastManager.getInstance(ProfileViewActivity.this).sendBroadcast(in);
            }
        });

        profileImage = (ImageView)findViewById(R.id.profile_imgview);
        // Only the presence of the news extra matters here, not its value. Without it, tapping the
        // photo does nothing.
        if(getIntent().hasExtra("news")) {
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProfileViewActivity.this, MemberNewsActivity.class);
                    // Passes the same Candidate and member id on to the news screen, and adds
                    // hidecount set to true.
                    intent.putExtra("dataobj", memberData);
                    intent.putExtra("memberid", memberId);
                    intent.putExtra("hidecount", true);
                    startActivity(intent);
                }
            });
        }
        personalTitle = (TextView)findViewById(R.id.personal_title);
        partiesTitle = (TextView)findViewById(R.id.parties_title);
        photosTitle = (TextView)findViewById(R.id.photos_title);
        familyTitle = (TextView)findViewById(R.id.family_title);
        relativesTitle = (TextView)findViewById(R.id.relatives_title);

        boardMemberTitle = (TextView) findViewById(R.id.boardmember_title);
        shareholderTitle= (TextView) findViewById(R.id.shareholder_title);
        investorTitle = (TextView) findViewById(R.id.investor_title);
        donorTitle = (TextView) findViewById(R.id.donor_title);
        advisorTitle = (TextView) findViewById(R.id.advisor_title);
        committeeTitle = (TextView) findViewById(R.id.commitee_title);


        experienceTitle = (TextView)findViewById(R.id.experience_title);
        educationTitle = (TextView)findViewById(R.id.education_title);
        linksTitle = (TextView)findViewById(R.id.links_title);

        documentsTitle = (TextView)findViewById(R.id.documents_title);
        sanctionsTitle = (TextView)findViewById(R.id.sanctions_title);
        criminalsTitle = (TextView)findViewById(R.id.criminals_title);
        integratedTitle = (TextView)findViewById(R.id.integrated_title);

        personalLayout = (RelativeLayout)findViewById(R.id.personal_layout);

        fullNameView = (TextView)findViewById(R.id.fullname);
        dobView = (TextView)findViewById(R.id.dob);
        categoryView = (TextView)findViewById(R.id.category);
        nationalityView = (TextView)findViewById(R.id.nationality);
        genderView = (TextView)findViewById(R.id.gender);
        firstNameAliasView = (TextView)findViewById(R.id.firstnamealias);
        lastNameAliasView = (TextView)findViewById(R.id.lastnamealias);


        RelativeLayout userLayout = (RelativeLayout)findViewById(R.id.userlayout);
        profileUserLayout = (RelativeLayout)findViewById(R.id.prf_user_layout);
        partiesLayout = (RelativeLayout)findViewById(R.id.parties_layout);
        nameView = (TextView)findViewById(R.id.name);
        nationalityView = (TextView)findViewById(R.id.nationality);
        ageView = (TextView)findViewById(R.id.age);
        TextView descriptionView = (TextView)findViewById(R.id.description);
        positionView = (TextView)findViewById(R.id.currentposition);
        TextView horoscopeText = (TextView)findViewById(R.id.horoscope_text);
        ImageButton horoscopeImage = (ImageButton)findViewById(R.id.horoscope_img);
        backButton = (ImageButton)findViewById(R.id.btnback);
        personalBorderLine = findViewById(R.id.layout_border_linep);
        borderLine = findViewById(R.id.layout_border_line);
        photosLine = findViewById(R.id.photos_line);
        photosLine2 = findViewById(R.id.photos_line2);
        experienceLine = findViewById(R.id.experience_line);
        experienceSeparator = findViewById(R.id.exprienc_Line);
        experienceBorderLine = findViewById(R.id.experince_borderline);
        boardMemberBorderLine = findViewById(R.id.boardmember_borderLine);
        shareholderBorderLine = findViewById(R.id.shareholder_borderline);
        advisorBorderLine = findViewById(R.id.advisor_borderline);
        donorBorderLine = findViewById(R.id.donor_borderline);
        committeeBorderLine = findViewById(R.id.commitee_borderline);
        documentBorderLine = findViewById(R.id.document_border_line);
        sanctionsBorderLine = findViewById(R.id.sanctions_border_line);
        investorBorderLine = findViewById(R.id.investor_borderline);
        educationBorderLine = findViewById(R.id.education_border_line);
        criminalsBorderLine = findViewById(R.id.criminals_border_line);
        integratedBorderLine = findViewById(R.id.integrated_border_line);
        linkBorderLine = findViewById(R.id.link_border_line);
        partiesLine = findViewById(R.id.parties_line);
        // The parties line is made visible in both themes. The dark theme only changes its colour.
        partiesLine.setVisibility(View.VISIBLE);
        // Dark-theme styling for the header. The first photos line is hidden and the second one is
        // recoloured instead.
        if(app.getAppTheme()) {
            app.tintBackground(backButton, Color.WHITE);
            profileUserLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
            personalBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
            borderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));

            experienceSeparator.setBackgroundColor(getResources().getColor(R.color.golden_text));
            partiesLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
            photosLine.setVisibility(View.INVISIBLE);
            photosLine2.setBackgroundColor(getResources().getColor(R.color.golden_text));
        }else
        {
           app.tintBackground(backButton, Color.BLACK);
        }
        // Does the same as onBackPressed: the screen closes with the slide-back transition.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);

            }
        });

        float pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        bioView = (TextView)findViewById(R.id.bio_text);
        // The font follows the language, and both font files must exist in assets, because
        // createFromAsset fails on a missing file.
        Typeface typeface= app.isArabic() ?Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf") : Typeface.createFromAsset(getAssets(), "fonts/SFProText-Bold.ttf");

        bioView.setTypeface(typeface);

        photosLayout = (RelativeLayout)findViewById(R.id.photos_layout);
        if(app.getAppTheme())
            photosLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));

        ArrayList<String> imageUrls = new ArrayList<>();
        photosRecycler = (RecyclerView)findViewById(R.id.photos_recycler);
        // Photos scroll horizontally, while the sections further down use vertical managers with
        // scrolling turned off.
        LinearLayoutManager photosLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.HORIZONTAL, false);
        photosRecycler.setLayoutManager(photosLayoutManager);
        // PhotoAdapter is given photosJson while it is still empty. Rows are appended in onPhotos.
        photosAdapter = new PhotoAdapter(photosJson, ProfileViewActivity.this);
        photosRecycler.setAdapter(photosAdapter);

        // Created before the adapter so onFetchTimeline can append to the list the adapter was
        // given.
        partiesList = new ArrayList<>();
        partiesRecycler = (RecyclerView)findViewById(R.id.parties_recycler);
        LinearLayoutManager partiesLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false);
        partiesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partiesRecycler.setLayoutManager(partiesLayoutManager);
        partiesAdapter = new PartiesAdapter(partiesList, ProfileViewActivity.this);
        partiesRecycler.setAdapter(partiesAdapter);

        RelativeLayout newsLayout = (RelativeLayout)findViewById(R.id.news_layout);
        TextView newsTitle = (TextView)findViewById(R.id.news_title);
        newsWordsWebView = (WebView)findViewById(R.id.nwsmostusedwords_webview);
        newsWordsWebView.getSettings().setJavaScriptEnabled(true);

        RelativeLayout twitterLayout = (RelativeLayout)findViewById(R.id.twitter_layout);
        TextView twitterTitle = (TextView)findViewById(R.id.twitter_title);
        twitterWordsWebView = (WebView)findViewById(R.id.twittermostusedwords_webview);
        twitterWordsWebView.getSettings().setJavaScriptEnabled(true);

        RelativeLayout facebookLayout = (RelativeLayout)findViewById(R.id.facebook_layout);
        TextView facebookTitle = (TextView)findViewById(R.id.facebook_title);
        facebookWordsWebView = (WebView)findViewById(R.id.fbmostusedwords_webview);
        facebookWordsWebView.getSettings().setJavaScriptEnabled(true);

        familyLayout = (RelativeLayout)findViewById(R.id.family_layout);
        // familyLine is looked up only in the dark theme, and only to hide it. In the light theme
        // it keeps its layout default.
        if(app.getAppTheme()) {
            familyLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
            familyLine = findViewById(R.id.family_line);
            familyLine.setVisibility(View.INVISIBLE);
        }
        familyRecycler = (RecyclerView)findViewById(R.id.family_recycler);
        LinearLayoutManager familyLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.HORIZONTAL, false);
        familyRecycler.setLayoutManager(familyLayoutManager);
        // The adapter holds familyJson itself, which onFamily later grows in place.
        familyAdapter = new FamilyAdapter(ProfileViewActivity.this, familyJson);
        familyRecycler.setAdapter(familyAdapter);


        relativesLayout = (RelativeLayout)findViewById(R.id.relatives_layout);
        if(app.getAppTheme())
        {
            relativesLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
            relativesLine = findViewById(R.id.relatives_Line);
            relativesLine.setVisibility(View.VISIBLE);
            relativesLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
        }
        relativesRecycler = (RecyclerView)findViewById(R.id.relatives_recycler);
        LinearLayoutManager relativesLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.HORIZONTAL, false);
        relativesRecycler.setLayoutManager(relativesLayoutManager);
        // Relatives reuse the FamilyAdapter class over their own array, relativesJson.
        relativesAdapter = new FamilyAdapter(ProfileViewActivity.this, relativesJson);
        relativesRecycler.setAdapter(relativesAdapter);

        boardMemberLayout = (RelativeLayout)findViewById(R.id.boardmember_layout);
        boardMemberRecycler = (RecyclerView)findViewById(R.id.recyclerview_boardmember);
        // canScrollVertically returns false for this list and for each section list below, so the
        // inner lists do not take vertical drags.
        boardMemberLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        boardMemberRecycler.setLayoutManager(boardMemberLayoutManager);
        // Constructed over boardMemberList while it is empty. onBoardMembers fills it in grouped
        // order and passes it back through setItems.
        boardMemberAdapter = new BoardAdapter(boardMemberList, ProfileViewActivity.this);
        boardMemberRecycler.setAdapter(boardMemberAdapter);


        shareholderLayout = (RelativeLayout)findViewById(R.id.shareholder_layout);
        shareholderRecycler = (RecyclerView)findViewById(R.id.recyclerview_shareholder);
        shareholderLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        shareholderRecycler.setLayoutManager(shareholderLayoutManager);
        // Same pattern as the board list: shareholderList starts empty and onShareholders fills it
        // with headers and rows.
        shareholderAdapter = new ShareholderAdapter(shareholderList, ProfileViewActivity.this);
        shareholderRecycler.setAdapter(shareholderAdapter);

        investorLayout = (RelativeLayout)findViewById(R.id.investor_layout);
        investorRecycler = (RecyclerView)findViewById(R.id.recyclerview_investor);
        investorLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        investorRecycler.setLayoutManager(investorLayoutManager);
        // Investors and donors share the InvestorAdapter class, each with its own list. Both are
        // filled through setData.
        investorAdapter = new InvestorAdapter(investorList, ProfileViewActivity.this);
        investorRecycler.setAdapter(investorAdapter);

        donorLayout = (RelativeLayout)findViewById(R.id.donor_layout);
        donorRecycler = (RecyclerView)findViewById(R.id.recyclerview_donor);
        donorLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        donorRecycler.setLayoutManager(donorLayoutManager);
        donorAdapter = new InvestorAdapter(donorList, ProfileViewActivity.this);
        donorRecycler.setAdapter(donorAdapter);

        advisorLayout = (RelativeLayout)findViewById(R.id.advisor_layout);
        advisorRecycler = (RecyclerView)findViewById(R.id.recyclerview_advisor);
        advisorLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        advisorRecycler.setLayoutManager(advisorLayoutManager);
        // Advisors use the same expandable adapter class as experience, but onAdvisors gives every
        // row view type 1 and adds no header rows.
        advisorAdapter = new ExpandableJobsAdapter(advisorList, ProfileViewActivity.this);
        advisorRecycler.setAdapter(advisorAdapter);

        committeeLayout = (RelativeLayout)findViewById(R.id.commitee_layout);
        committeeRecycler = (RecyclerView)findViewById(R.id.recyclerview_commitee);
        committeeLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        committeeRecycler.setLayoutManager(committeeLayoutManager);
        committeeAdapter = new CommitteeAdapter(committeeList, ProfileViewActivity.this);
        committeeRecycler.setAdapter(committeeAdapter);

        experienceLayout = (RelativeLayout)findViewById(R.id.experience_layout);
        experienceRecycler = (RecyclerView)findViewById(R.id.recyclerview_experience);
        experienceLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        experienceRecycler.setLayoutManager(experienceLayoutManager);
        // Bound to the field experienceList, which onBackground fills with grouped header and
        // member rows.
        experienceAdapter = new ExpandableJobsAdapter(experienceList, ProfileViewActivity.this);
        experienceRecycler.setAdapter(experienceAdapter);


        educationLayout = (RelativeLayout)findViewById(R.id.education_layout);
        educationRecycler = (RecyclerView)findViewById(R.id.recyclerview_education);
        educationLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        educationRecycler.setLayoutManager(educationLayoutManager);
        educationAdapter = new ExpandableJobsAdapter(experienceList, ProfileViewActivity.this);
        educationRecycler.setAdapter(educationAdapter);

        linksLayout = (RelativeLayout)findViewById(R.id.links_layout);
        linksRecycler = (RecyclerView)findViewById(R.id.recyclerview_links);
        linksLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linksRecycler.setLayoutManager(linksLayoutManager);
        // Links stay empty until onSources appends to socialLinks.
        socialLinksAdapter = new SocialLinksAdapter(socialLinks, true, ProfileViewActivity.this);
        linksRecycler.setAdapter(socialLinksAdapter);


        documentsLayoutRef = (RelativeLayout)findViewById(R.id.documents_layout);
        documentsRecyclerRef = (RecyclerView)findViewById(R.id.recyclerview_documents);
        documentsLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        documentsRecyclerRef.setLayoutManager(documentsLayoutManager);
        // The documents, criminals and integrated adapters take only the context, so no list from
        // this activity is bound to them.
        documentsAdapter = new DocumentsAdapter(this);
        documentsRecyclerRef.setAdapter(documentsAdapter);

        sanctionsLayout = (RelativeLayout)findViewById(R.id.sanctions_layout);
        TextView sanctionsText = (TextView)findViewById(R.id.sanctions_text);

        criminalsLayout = (RelativeLayout)findViewById(R.id.criminals_layout);
        criminalsRecycler = (RecyclerView)findViewById(R.id.recyclerview_criminals);
        criminalsLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        criminalsRecycler.setLayoutManager(criminalsLayoutManager);
        criminalsAdapter = new CriminalsAdapter(this);
        criminalsRecycler.setAdapter(criminalsAdapter);

        integratedLayout = (RelativeLayout)findViewById(R.id.integrated_layout);
        integratedRecycler = (RecyclerView)findViewById(R.id.recyclerview_integrated);
        integratedLayoutManager = new LinearLayoutManager(ProfileViewActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        integratedRecycler.setLayoutManager(integratedLayoutManager);
        integratedAdapter = new IntegratedAdapter(this);
        integratedRecycler.setAdapter(integratedAdapter);

        // Starts the load chain. Every later section request comes from a handler, not from
        // onCreate.
        fetchSection("INFO");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home action closes the screen the same way as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);

                break;
        }
        // super is still called after finish, so the default handling of the item also runs.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFetchLinks(Context context, Profile detail) {
        // Clears the spinner even when detail is null or unsuccessful.
        loadingProgress.setVisibility(View.GONE);

        // The links section is shown only for a successful result with at least one child.
        if (detail != null && detail.getSuccess() && detail.getChildren() != null && !detail.getChildren().isEmpty()) {
            linksLayout.setVisibility(View.VISIBLE);
            if(app.getAppTheme()) {
                linksLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                linkBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
            }
            for (Profile d: detail.getChildren()) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, and plays the slide-in-left and
        // slide-out-right pair that reverses the forward transition used when detail screens open.
        this.finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);

    }

    @Override
    public void onFetchTimeline(Context context, Category detail) {
        // getSelected serves as the success test here. Parties are added only when it is true and
        // at least one child is present.
        if (detail != null && detail.getSelected() && detail.getChildren() != null && !detail.getChildren().isEmpty()) {
            OmatiApp.setCompoundDrawableAt(partiesTitle, R.drawable.ic_profile_parties, this, app.isArabic() ? 2 : 0);
            partiesLayout.setVisibility(View.VISIBLE);
            if(app.getAppTheme()) {
                partiesLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                partiesLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
            }
            for (Category c: detail.getChildren()) {
                partiesList.add(c);
            }

        }
        // notifyDataSetChanged runs even when nothing was added.
        partiesAdapter.notifyDataSetChanged();

        // PHOTO is requested whatever the timeline returned, which keeps the chain going.
        fetchSection("PHOTO");
    }

    // Maps a document section title to the link name used by the detail screen.
    public String toLinkName(String linkName) {
        // Titles must match exactly, including case. A null title throws NullPointerException from
        // the String switch. An unknown title returns null, which onDocumentSelected still passes as the
        // "linkname" extra.
        switch(linkName) {
            // The same title can map differently in toFlagName. For example, "Official Gazette"
            // gives the link name OFFICIAL_PAPERS here but the flag OFFICIAL_DOCUMENT there.
            case "Official Gazette":
                return "OFFICIAL_PAPERS";
            case "Panama Papers":
                return "ICIJ";
            case "Paradise Papers":
                return "PARADISE";
            case "Wikileaks":
                return "Wikileaks";
            case "Uploaded Docs":
                return "DOC_CONTENTS";
            case "Saudi Cables":
                return "Saudi_Cables";
            case "Donation Documents":
                return "Donation_Documents";
            case "CVs":
                return "CVS";
            case "Publication":
                return "BOOKS_PUBLICATION";
            case "Docs":
                return "BREACHED_DOCUMENTS";
            case "FARA":
                return "FARA";
            case "Identification Docs":
                return "IDOCS";
            case "Reference Docs":
                return "CONTENTS_DB";
            case "Public Buckets":
                return "PUBLIC_BUCKETS";
            case "Reference":
                return "Reference";
            default:
                return null;
        }
    }

    @Override
    public void onDocumentSelected(int type, String header) {
        // The top header is a localized string resource, while the subheader is the raw section
        // title the adapter passed in.
        String mainHeader = app.isArabic() ? getResources().getString(R.string.str_docs_ar) : getResources().getString(R.string.str_docs);
        Intent detailIntent = new Intent(ProfileViewActivity.this, DocumentDetailActivity.class);

        // toLinkName runs first, so a null header throws from its switch before any extras are
        // set.
        String linkName = toLinkName(header);
        String flagName = toFlagName(header);
        // autoid carries the member id, and icon carries the type int from the caller unchanged.
        detailIntent.putExtra("autoid", memberId);
        detailIntent.putExtra("mainheader", mainHeader);
        detailIntent.putExtra("subheader", header);
        detailIntent.putExtra("icon", type);
        detailIntent.putExtra("linkname", linkName);
        detailIntent.putExtra("flagname", flagName);
        startActivity(detailIntent);
        // This slide pair is the forward transition. The back paths here use the reverse pair.
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);

    }

    @Override
    public void onIntegratedSelected(int type, String header) {
        // Only the flag name is sent here. Integrated-data screens receive no linkname extra.
        String mainHeader = app.isArabic() ? getResources().getString(R.string.str_integrated_ar) : getResources().getString(R.string.str_integrated);
        Intent detailIntent = new Intent(ProfileViewActivity.this, IntegratedDetailActivity.class);

        // A title that is not in toFlagName's switch sends a null flagname.
        String flagName = toFlagName(header);
        detailIntent.putExtra("autoid", memberId);
        detailIntent.putExtra("mainheader", mainHeader);
        detailIntent.putExtra("subheader", header);
        detailIntent.putExtra("icon", type);
        detailIntent.putExtra("flagname", flagName);
        startActivity(detailIntent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);

    }

    // Maps a section title to the service flag sent with detail requests.
    public String toFlagName(String linkName) {
        // Matching follows the same rules as toLinkName: exact case, a NullPointerException for a
        // null title, and null for an unknown one. Many titles collapse to OFFICIAL_DOCUMENT, so
        // the flag alone does not tell them apart. The subheader extra still carries the title.
        switch(linkName) {
            case "Probable Emails":
                return "PROBABLE_EMAILS";
            case "Official Gazette":
                return "OFFICIAL_DOCUMENT";
            case "Panama Papers":
                return "ICIJ";
            case "Paradise Papers":
                return "PARADISE";
            case "Wikileaks":
                return "OFFICIAL_DOCUMENT";
            case "Uploaded Docs":
                return "UPLOADED_DOCUMENT";
            case "Saudi Cables":
                return "OFFICIAL_DOCUMENT";
            case "Donation Documents":
                return "OFFICIAL_DOCUMENT";
            case "CVs":
                return "OFFICIAL_DOCUMENT";
            case "Publication":
                return "BOOKS_PUBLICATION";
            case "Docs":
                return "OFFICIAL_DOCUMENT";
            case "FARA":
                return "FARA";
            case "Identification Docs":
                return "IDOCS";
            case "Reference Docs":
                return "CONTENTS_DB";
            case "Public Buckets":
                return "OFFICIAL_DOCUMENT";
            case "Reference":
                return "OFFICIAL_DOCUMENT";
            // The titles from here down appear only in this switch, so toLinkName returns null for
            // them.
            case "Resident Data":
                return "Resident_DATA";
            case "Visa Data":
                return "Visa_DATA";
            case "Hotel Registry":
                return "Hotel_Registry_DATA";
            case "Vehicles Registry":
                return "DOC_CARS";
            case "Traffic Violation":
                return "Traffic_Violation_DATA";
            case "Immigration Border":
                return "Immigration_Border_DATA";
            case "Citizen Data":
                return "Citizen Data";
            case "Voter List":
                return "DOC_VOTE";
            case "Phone Owned":
                return "DOC_PHONES";
            case "SMS":
                return "SMS_DATA";
            default:
                return null;
        }
    }

    public SpannableString buildColoredSpan(String titleText,String text)
    {
        SpannableString coloredText = new SpannableString(text);
        // The span starts one character before the end of titleText. With the title "Category "
        // (length 9), coloring starts at index 8, the trailing space, and runs to the end of text,
        // covering the value. titleText must be non-empty, and text must be at least that long, or
        // setSpan rejects the range.
        coloredText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff219ee6")), titleText.length()-1, coloredText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return coloredText;
    }

    public String reformatDate(String inputDate)
    {
        try {
            // Parses with the default locale, so month abbreviations in the input must match the
            // device locale's names.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MMM dd, yyyy");
            Date date = inputFormat.parse(inputDate);
            // The same date is written day first, with month names from the Arabic (UAE) locale.
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("ar", "AE"));
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, a null input included, is caught and printed, and null is returned.
        // onAdvisors stores that null as the Arabic from date.
        return null;
    }


    /**
     * Requests the member timeline with Period "1" and empty paging and filter fields. It is
     * called only from onInfo.
     */
    public void fetchProfileInfo() {
        // When offline, a toast is shown and no task starts, so the chain stops here until the
        // screen is reopened.
        if (!app.getApiClient().isNetworkAvailable(this)) {
            Toast.makeText(ProfileViewActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jParam = new JSONObject();
                // Lang, Source and the other values are sent as one JSON string. AutoID ties the
                // request to this member.
                jParam.put("Lang", app.isArabic() ? getResources().getString(R.string.lang_ar) : getResources().getString(R.string.lang_en));
                jParam.put("Page", "");
                jParam.put("Period", "1");
                jParam.put("CategoryID", "");
                jParam.put("Source", getResources().getString(R.string.parties));
                jParam.put("GroupID", app.getGroupId());
                jParam.put("Filter", "");
                jParam.put("APPID", app.getAppId());
                jParam.put("DEVICENO", app.getDeviceIdText());
                jParam.put("search", "");
                jParam.put("PageSize", "");
                jParam.put("IP", app.getIpAddress());
                jParam.put("AutoID", memberId);

                // The activity serves as both the context and the listener for the timeline task.
                MemberTimelineTask task = new MemberTimelineTask(this, jParam.toString(), this);
                task.execute();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onAdvisors(JSONArray data) {
        // A null or empty array skips straight to the COMMITTEE request.
        if(data!=null && data.length()>0) {
            try {
                OmatiApp.setCompoundDrawableAt(advisorTitle, R.drawable.ic_profile_relatives, this, app.isArabic() ? 2 : 0);

                advisorLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    advisorLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    advisorBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject reference = data.getJSONObject(i);
                    ExperienceEducation experienceEducation = new ExperienceEducation();
                    // getString throws on a missing key. The catch then skips the remaining rows
                    // and the setItems call, while the section stays visible because it was shown
                    // before the loop.
                    experienceEducation.setJobTitle(reference.getString("JOB_TITLE"));
                    experienceEducation.setInstitute(reference.getString("INSTITUTE"));
                    experienceEducation.setFromDate(reference.getString("FROM_DATE"));
                    // The Arabic date is derived from the same FROM_DATE, and it is null when the
                    // date does not match reformatDate's input pattern.
                    experienceEducation.setFromDateAr(reformatDate(reference.getString("FROM_DATE")));
                    experienceEducation.setCity(reference.getString("CITY"));
                    // Every advisor row is type 1, so this list has no header and member split.
                    experienceEducation.setTypeOfView("1");
                    advisorList.add(experienceEducation);
                }
                advisorAdapter.setItems(advisorList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs whether or not advisors were found or parsing failed.
        fetchSection("COMMITTEE");
    }

    /**
     * Shareholder section. Rows are grouped by ORG_AUTO_ID: sorted descending, then one copied
     * header per distinct id with row type 1, followed by every row of that id with row type 2.
     * Rows with ids B, A, B give B(1), B(2), B(2), A(1), A(2). INVESRTOR is requested afterwards
     * in every case.
     */
    @Override
    public void onShareholders(JSONArray data) {

        // The section becomes visible before any row is parsed, so it stays visible even if
        // parsing fails partway.
        if(data!=null && data.length()>0) {
            try {
                OmatiApp.setCompoundDrawableAt(shareholderTitle, R.drawable.ic_profile_shareholder, this, app.isArabic() ? 2 : 0);

                shareholderLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    shareholderLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    shareholderBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                ArrayList<Announcement> shareholderTempList = new ArrayList<>();
                for (int j = 0; j < data.length(); j++) {
                    JSONObject job = data.getJSONObject(j);
                    Announcement shareholder = new Announcement();
                    // getString throws on a missing key, which aborts the whole batch through the
                    // catch.
                    shareholder.setOrgId(job.getString("ORG_AUTO_ID"));
                    shareholder.setImageUrl(job.getString("IMAGE_URL"));
                    shareholder.setFoundedYear(job.getString("BIRTH_O_YEAR"));
                    shareholder.setFirstName(job.getString("FIRST_NAME"));
                    shareholder.setLastName(job.getString("LAST_NAME"));
                    shareholder.setOrgName(job.getString("FIRST_ORG_NAME"));
                    shareholder.setOrgNameAr(job.getString("FIRST_ORG_NAME_AR"));
                    shareholder.setRelation(job.getString("INC_DESC"));
                    String amountStr = job.getString("shares");
                    // An empty shares value is treated as 0. A non-numeric value makes parseDouble
                    // throw, which ends the batch.
                    amountStr = amountStr.isEmpty() ? "0" : amountStr;
                    // The share count is truncated to a long before abbreviation, so "1500.9"
                    // becomes 1500 and then "1.5 k".
                    shareholder.setShares(abbreviateCount((long)Double.parseDouble(amountStr)));
                    shareholderTempList.add(shareholder);

                }
                // The sort compares ids as strings, so "9" sorts before "10" in this descending
                // order. Collections.sort is stable, so rows with equal ids keep their input
                // order, and the header copies the first of them.
                Collections.sort(shareholderTempList, new Comparator<Announcement>() {
                    public int compare(final Announcement object1, final Announcement object2) {
                        return object2.getOrgId().compareTo(object1.getOrgId());
                    }
                });
                ArrayList<Announcement> tempShareholderList = new ArrayList<>();
                String shareholderSource = "";
                for(int k =0;k<shareholderTempList.size();k++)
                {
                    Announcement s = shareholderTempList.get(k);
                    // Works only because equal ids are adjacent after the sort. Headers are fresh
                    // copies, so setting their row type does not touch the row objects.
                    if(!s.getOrgId().equalsIgnoreCase(shareholderSource)) {
                        shareholderSource = s.getOrgId();
                        Announcement temp = new Announcement();
                        temp.setOrgId(s.getOrgId());
                        temp.setImageUrl(s.getImageUrl());
                        temp.setFoundedYear(s.getFoundedYear());
                        temp.setFirstName(s.getFirstName());
                        temp.setLastName(s.getLastName());
                        temp.setOrgName(s.getOrgName());
                        temp.setOrgNameAr(s.getOrgNameAr());
                        temp.setRelation(s.getRelation());
                        temp.setShares(s.getShares());
                        temp.setRowType(1);
                        tempShareholderList.add(temp);
                    }
                }
                // The limit equals the number of distinct organisation groups, that is, the number
                // of header rows.
                shareholderAdapter.setLimit(tempShareholderList.size());
                for(int i = 0; i<tempShareholderList.size();i++)
                {
                    Announcement header = tempShareholderList.get(i);
                    shareholderList.add(header);
                    // Every header scans the full sorted list, so rows are matched by id rather
                    // than by position.
                    for(Announcement shareholder : shareholderTempList)
                    {
                        if(header.getOrgId().equalsIgnoreCase(shareholder.getOrgId()))
                        {
                            // The original row is marked row type 2 and added after its header, so
                            // each source row appears once in shareholderList besides the header
                            // copies.
                            shareholder.setRowType(2);
                            shareholderList.add(shareholder);
                        }
                    }

                }

                // Hands the adapter the same list it was built with, now filled.
                shareholderAdapter.setItems(shareholderList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fetchSection("INVESRTOR");
    }

    @Override
    public void onRelatives(JSONArray data) {
        // The section appears only for a non-empty array. Relatives keep whatever theme styling
        // onCreate applied.
        if(data!=null && data.length()>0) {
            OmatiApp.setCompoundDrawableAt(relativesTitle, R.drawable.ic_profile_relatives, this, app.isArabic() ? 2 : 0);
            relativesLayout.setVisibility(View.VISIBLE);
            try {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject relative = data.getJSONObject(i);
                    // The raw JSON objects are appended unchanged, and the adapter reads their
                    // fields itself.
                    relativesJson.put(relative);
                }
                relativesAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // BOORD_MEMBER is requested whether or not relatives came back.
        fetchSection("BOORD_MEMBER");

    }

    @Override
    public void onBackground(JSONArray data) {
        // Rows missing any key read below throw before either section is made visible, so neither
        // experience nor education appears for that batch.
        if(data!=null && data.length()>0) {
            if (data != null) {
                try {
                    if (data.length() > 0) {
                        ArrayList<ExperienceEducation> experienceList = new ArrayList<>();
                        ArrayList<ExperienceEducation> educationList = new ArrayList<>();
                        for (int j = 0; j < data.length(); j++) {
                            JSONObject job = data.getJSONObject(j);
                            ExperienceEducation experienceEducation = new ExperienceEducation();
                            experienceEducation.setJobTitle(job.getString("JOB_TITLE"));
                            experienceEducation.setInstitute(job.getString("INSTITUTE"));
                            experienceEducation.setInstituteId(job.getString("INSTITUTE_ID"));
                            experienceEducation.setFromDate(job.getString("FROM_DATE"));
                            experienceEducation.setToDate(job.getString("TO_DATE"));
                            experienceEducation.setCountry(job.getString("COUNTRY"));
                            experienceEducation.setCity(job.getString("CITY"));
                            // BACK_TYPE is matched without regard to case. Rows of any other type
                            // are dropped.
                            if(job.getString("BACK_TYPE").equalsIgnoreCase("EXPERIENCE"))
                                experienceList.add(experienceEducation);
                            else if(job.getString("BACK_TYPE").equalsIgnoreCase("EDUCATION"))
                                educationList.add(experienceEducation);
                        }
                        if(!experienceList.isEmpty()) {
                            OmatiApp.setCompoundDrawableAt(experienceTitle, R.drawable.ic_profile_work_experience, this, app.isArabic() ? 2 : 0);
                            experienceLayout.setVisibility(View.VISIBLE);

                            if(app.getAppTheme()) {
                                experienceLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                                experienceSeparator.setBackgroundColor(getResources().getColor(R.color.golden_text));
                                experienceBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                                experienceLine.setVisibility(View.INVISIBLE);
                            }

                            // Experience keeps institutes in order of first appearance and does
                            // not sort. With ids X, Y, X the result is X(1), X(2), X(2), Y(1),
                            // Y(2).
                            ArrayList<ExperienceEducation> jobsFirstList = new ArrayList<>();
                            ArrayList<String> instituteIdList = new ArrayList<>();
                            for (ExperienceEducation e : experienceList) {
                                if (!instituteIdList.contains(e.getInstituteId())) {
                                    instituteIdList.add(e.getInstituteId());
                                    // The header is a fresh copy of the first row for that
                                    // institute, so setting its type to "1" leaves the row objects
                                    // untouched.
                                    ExperienceEducation jobFirst = new ExperienceEducation();
                                    jobFirst.setJobTitle(e.getJobTitle());
                                    jobFirst.setInstitute(e.getInstitute());
                                    jobFirst.setInstituteId(e.getInstituteId());
                                    jobFirst.setFromDate(e.getFromDate());
                                    jobFirst.setToDate(e.getToDate());
                                    jobFirst.setCountry(e.getCountry());
                                    jobFirst.setCity(e.getCity());
                                    jobFirst.setTypeOfView("1");
                                    jobsFirstList.add(jobFirst);
                                }
                            }

                            // The limit equals the number of distinct institutes, that is, the
                            // number of header rows.
                            experienceAdapter.setLimit(jobsFirstList.size());
                            for (int j = 0; j < jobsFirstList.size(); j++) {
                                ExperienceEducation jobfirst = jobsFirstList.get(j);
                                this.experienceList.add(jobfirst);
                                for (ExperienceEducation item : experienceList) {
                                    if (jobfirst.getInstituteId().equalsIgnoreCase(item.getInstituteId())) {
                                        // Each original row is tagged "2" and listed under its
                                        // header. Ids are matched without regard to case.
                                        item.setTypeOfView("2");
                                        this.experienceList.add(item);
                                    }
                                }
                            }

                            // Passes the field list, not the local raw list, to the adapter.
                            experienceAdapter.setItems(this.experienceList);
                        }
                        if(!educationList.isEmpty()) {
                            OmatiApp.setCompoundDrawableAt(educationTitle, R.drawable.ic_profile_graduation, this, app.isArabic() ? 2 : 0);
                            educationLayout.setVisibility(View.VISIBLE);
                            if(app.getAppTheme()) {
                                educationLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                                educationBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                            }
                            // Education, unlike experience, is sorted ascending by institute id as
                            // a string, so ids B, A, B end up as A(1), A(2), B(1), B(2), B(2).
                            Collections.sort(educationList, new Comparator<ExperienceEducation>() {
                                public int compare(final ExperienceEducation object1, final ExperienceEducation object2) {
                                    return object1.getInstituteId().compareTo(object2.getInstituteId());
                                }
                            });
                            ArrayList<ExperienceEducation> eduFirstList = new ArrayList<>();
                            String instituteId = "";
                            for(int k =0;k<educationList.size();k++)
                            {
                                ExperienceEducation ej = educationList.get(k);
                                // A new header starts whenever the id differs from the previous
                                // row's, which groups correctly only because the sort made equal
                                // ids adjacent.
                                if(!ej.getInstituteId().equalsIgnoreCase(instituteId)) {
                                    instituteId = ej.getInstituteId();
                                    ExperienceEducation jobFirst = new ExperienceEducation();
                                    jobFirst.setJobTitle(ej.getJobTitle());
                                    jobFirst.setInstitute(ej.getInstitute());
                                    jobFirst.setInstituteId(ej.getInstituteId());
                                    jobFirst.setFromDate(ej.getFromDate());
                                    jobFirst.setToDate(ej.getToDate());
                                    jobFirst.setCountry(ej.getCountry());
                                    jobFirst.setCity(ej.getCity());
                                    jobFirst.setTypeOfView("1");
                                    eduFirstList.add(jobFirst);
                                }
                            }
                            // The limit equals the number of header rows, as in the experience
                            // block.
                            educationAdapter.setLimit(eduFirstList.size());
                            for(int i = 0; i<eduFirstList.size();i++)
                            {
                                ExperienceEducation eduFirst = eduFirstList.get(i);
                                this.educationList.add(eduFirst);
                                for(ExperienceEducation exp : educationList)
                                {
                                    if(eduFirst.getInstituteId().equalsIgnoreCase(exp.getInstituteId()))
                                    {
                                        exp.setTypeOfView("2");
                                        this.educationList.add(exp);
                                    }
                                }

                            }

                            // This is where the education adapter receives the grouped field list
                            // this.educationList.
                            educationAdapter.setItems(this.educationList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // SOURCE is the last request of the chain and is made even when background data is empty.
        fetchSection("SOURCE");
    }

    /**
     * Photos. Each row is appended to photosJson and its PIC_URL collected for the adapter. A row
     * without PIC_URL aborts the rest of the batch before the adapter is notified. FAMILY is requested next.
     */
    @Override
    public void onPhotos(JSONArray data) {
        // A null or empty array leaves the photos section hidden and goes straight on to FAMILY.
        if(data!=null && data.length()>0) {
            OmatiApp.setCompoundDrawableAt(photosTitle, R.drawable.ic_profile_photos, this, app.isArabic() ? 2 : 0);
            photosLayout.setVisibility(View.VISIBLE);
            try {
                ArrayList<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject photo = data.getJSONObject(i);
                    // PIC_URL is read before the row is appended to photosJson, so a row that
                    // throws here is not added.
                    imageUrls.add(photo.getString("PIC_URL"));
                    photosJson.put(photo);
                }

                // The adapter receives only this batch's URLs, while photosJson keeps every row
                // appended so far.
                photosAdapter.setImageUrls(imageUrls);
                photosAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requested whether or not photos were found.
        fetchSection("FAMILY");
    }

    @Override
    public void onFamily(JSONArray data) {
        // Works the same way as onRelatives but fills familyJson.
        if(data!=null && data.length()>0) {
            OmatiApp.setCompoundDrawableAt(familyTitle, R.drawable.ic_profile_family, this, app.isArabic() ? 2 : 0);

            familyLayout.setVisibility(View.VISIBLE);
            try {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject family = data.getJSONObject(i);
                    familyJson.put(family);
                }
                familyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requested whether or not family rows were found.
        fetchSection("RELATIVE");
    }

    @Override
    public void onInvestors(JSONArray data) {
        // The section becomes visible before parsing, so it stays visible even if a row fails to
        // parse.
        if(data!=null && data.length()>0) {
            try {
                OmatiApp.setCompoundDrawableAt(investorTitle, R.drawable.ic_profile_investors, this, app.isArabic() ? 2 : 0);

                investorLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    investorLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    investorBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject investment = data.getJSONObject(i);
                    ExperienceEducation investor = new ExperienceEducation();
                    investor.setCompanyName(investment.getString("T_COMPANY_NAME"));
                    // Unlike shares, an empty AMOUNT gets no default. parseDouble then throws,
                    // which ends the batch. "2500000" becomes "2.5 M".
                    investor.setAmount(abbreviateCount((long)Double.parseDouble(investment.getString("AMOUNT"))));
                    investor.setFromDate(investment.getString("FROM_DATE"));
                    investor.setTypeOfView("1");
                    investorList.add(investor);
                }

                // The investor list is passed to the adapter with setData, not setItems.
                investorAdapter.setData(investorList);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Requested whether or not investors were found.
        fetchSection("DONOR");
    }

    /**
     * Donors use the same parsing and failure behaviour as onInvestors. ADVISOR is requested next.
     */
    @Override
    public void onDonors(JSONArray data) {
        if(data!=null && data.length()>0) {
            try {
                OmatiApp.setCompoundDrawableAt(donorTitle, R.drawable.ic_profile_donor, this, app.isArabic() ? 2 : 0);
                donorLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    donorLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    donorBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject donated = data.getJSONObject(i);
                    ExperienceEducation donor = new ExperienceEducation();
                    donor.setCompanyName(donated.getString("T_COMPANY_NAME"));
                    // AMOUNT is read the same way as for investors: parsed, truncated and
                    // abbreviated.
                    donor.setAmount(abbreviateCount((long)Double.parseDouble(donated.getString("AMOUNT"))));
                    donor.setFromDate(donated.getString("FROM_DATE"));
                    donor.setTypeOfView("1");
                    donorList.add(donor);
                }

                donorAdapter.setData(donorList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fetchSection("ADVISOR");
    }



    @Override
    public void onCommittees(JSONArray data) {
        // The section is made visible before parsing, as in the other grouped and flat sections.
        if(data!=null && data.length()>0) {
            try {
                OmatiApp.setCompoundDrawableAt(committeeTitle, R.drawable.ic_profile_relatives, this, app.isArabic() ? 2 : 0);
                committeeLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    committeeLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    committeeBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                for(int i=0;i<data.length();i++) {

                    JSONObject reference = data.getJSONObject(i);
                    ExperienceEducation experienceEducation = new ExperienceEducation();
                    // The English committee name is used in both languages.
                    experienceEducation.setJobTitle(reference.getString("CO_NAME_EN"));
                    experienceEducation.setCountry(reference.getString("COUNTRY_NAME"));
                    experienceEducation.setTypeOfView("1");

                    committeeList.add(experienceEducation);
                }
                committeeAdapter.setItems(committeeList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Leads to onBackground's experience and education split.
        fetchSection("BACKGROUND");
    }

    @Override
    public void onDocuments(final JSONArray data) {
    }

    /**
     * Board members are grouped the same way as in onShareholders: sorted descending by ORG_AUTO_ID,
     * header copies ranked 1 and original rows ranked 2. SHAREHOLDER is requested next.
     */
    @Override
    public void onBoardMembers(JSONArray data) {
        // A null or empty array skips straight to the SHAREHOLDER request.
        if(data!=null && data.length()>0) {
            try {
                OmatiApp.setCompoundDrawableAt(boardMemberTitle, R.drawable.ic_profile_board_member, this, app.isArabic() ? 2 : 0);

                boardMemberLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    boardMemberLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    boardMemberBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                ArrayList<WorkRecord> boardMemberTempList = new ArrayList<>();
                for (int j = 0; j < data.length(); j++) {
                    JSONObject job = data.getJSONObject(j);
                    WorkRecord boardmember = new WorkRecord();
                    // The fields match the shareholder rows, but there is no shares value.
                    boardmember.setOrgId(job.getString("ORG_AUTO_ID"));
                    boardmember.setImageUrl(job.getString("IMAGE_URL"));
                    boardmember.setFoundedYear(job.getString("BIRTH_O_YEAR"));
                    boardmember.setFirstName(job.getString("FIRST_NAME"));
                    boardmember.setLastName(job.getString("LAST_NAME"));
                    boardmember.setOrgName(job.getString("FIRST_ORG_NAME"));
                    boardmember.setOrgNameAr(job.getString("FIRST_ORG_NAME_AR"));
                    boardmember.setRelation(job.getString("INC_DESC"));
                    boardMemberTempList.add(boardmember);

                }
                // The sort is descending by string comparison, the same as onShareholders, and
                // stable for equal ids.
                Collections.sort(boardMemberTempList, new Comparator<WorkRecord>() {
                    public int compare(final WorkRecord object1, final WorkRecord object2) {
                        return object2.getOrgId().compareTo(object1.getOrgId());
                    }

                });
                System.out.println(boardMemberTempList);
                ArrayList<WorkRecord> tempBoardList = new ArrayList<>();
                String boardSchool ="";
                for(int k=0;k<boardMemberTempList.size();k++)
                {
                    WorkRecord w = boardMemberTempList.get(k);
                    if(!w.getOrgId().equalsIgnoreCase(boardSchool)) {
                        boardSchool = w.getOrgId();
                        WorkRecord temp = new WorkRecord();
                        temp.setOrgId(w.getOrgId());
                        temp.setImageUrl(w.getImageUrl());
                        temp.setFoundedYear(w.getFoundedYear());
                        temp.setFirstName(w.getFirstName());
                        temp.setLastName(w.getLastName());
                        temp.setOrgName(w.getOrgName());
                        temp.setOrgNameAr(w.getOrgNameAr());
                        temp.setRelation(w.getRelation());
                        temp.setRowType(1);
                        tempBoardList.add(temp);
                    }
                }
                // The preview limit equals the number of organisation groups, that is, the number
                // of header rows.
                boardMemberAdapter.setPreviewLimit(tempBoardList.size());
                for(int i = 0; i<tempBoardList.size();i++)
                {
                    WorkRecord header = tempBoardList.get(i);
                    boardMemberList.add(header);
                    for(WorkRecord boardMember : boardMemberTempList)
                    {
                        if(header.getOrgId().equalsIgnoreCase(boardMember.getOrgId()))
                        {
                            boardMember.setRowType(2);
                            boardMemberList.add(boardMember);
                        }
                    }

                }
                // Hands the adapter the same list it was built with, now filled.
                boardMemberAdapter.setItems(boardMemberList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fetchSection("SHAREHOLDER");
    }

    @Override
    public void onBackgroundRecords(List<LinkedHashMap<String, String>> data) {
        System.out.println(data);

    }

    @Override
    public void onDataRecords(List<LinkedHashMap<String, String>> data) {

    }

    @Override
    public void onInfo(final JSONArray data) {

        // The try covers fetchProfileInfo too, so any exception while filling the header skips the
        // timeline request and ends the load chain.
        try {
            if(data!=null && data.length()>0) {
                // Only the first element is read. Any further elements are ignored.
                JSONObject job = data.getJSONObject(0);
                // getString throws when PROFILE_PIC is missing. An empty value loads the
                // placeholder drawable instead of a URL.
                if (!job.getString("PROFILE_PIC").isEmpty()) {
                    Picasso.with(ProfileViewActivity.this)
                            .load(job.getString("PROFILE_PIC"))
                            .placeholder(R.drawable.president_placeholder)
                            .fit()
                            .transform(new CircleCropTransform())
                            .into(profileImage);

                } else {

                    // Uses the same fit and circle crop as a loaded photo, so both cases look
                    // alike.
                    Picasso.with(ProfileViewActivity.this)
                            .load(R.drawable.president_placeholder)
                            .fit()
                            .transform(new CircleCropTransform())
                            .into(profileImage);
                }

                nameView.setText(job.getString("FULL_NAME"));
                // optString returns an empty string for a missing key. A blank value or a lone "-"
                // hides the age line. The English branch reads AGE with getString, and BIRTH_PLACE
                // must exist in both branches.
                String ageTest = job.optString("AGE");
                if (ageTest != null && !ageTest.trim().isEmpty() && !ageTest.trim().equalsIgnoreCase("-"))
                    ageView.setText(app.isArabic() ? job.optString("AGE") + " سنوات - " + job.getString("BIRTH_PLACE") : job.getString("AGE") + " Years - " + job.getString("BIRTH_PLACE"));
                else
                    ageView.setVisibility(View.GONE);
                // CATEGORY is required: getJSONArray throws when it is missing. An empty array
                // hides both the position line and the category line.
                JSONArray categories = job.getJSONArray("CATEGORY");
                if (categories.length() > 0) {
                    String allCategories = joinNames(categories);
                    positionView.setText(allCategories);
                    // The label passed to buildColoredSpan is the exact prefix of the text, so
                    // coloring starts at its trailing space and covers the names.
                    SpannableString text = buildColoredSpan(app.isArabic() ? "الفئة " : "Category ", app.isArabic() ? "الفئة " + allCategories : "Category " + allCategories);
                    categoryView.setText(text);
                } else {
                    positionView.setVisibility(View.GONE);
                    categoryView.setVisibility(View.GONE);
                }
                // Set before the gender check below, which reads this view's text.
                fullNameView.setText(app.isArabic() ? "الاسم الكامل " + job.getString("FULL_NAME") : "Full Name " + job.getString("FULL_NAME"));
                // An empty DOB hides the line, so the getString calls inside only run when the
                // value exists.
                String dob = job.optString("DOB");
                if (dob != null && !dob.isEmpty())
                    dobView.setText(app.isArabic() ? "تاريخ الولادة " + job.getString("DOB") : "DOB " + job.getString("DOB"));
                else
                    dobView.setVisibility(View.GONE);
                // CITIZEN is checked after trimming, so a value of only spaces also hides
                // nationality.
                String nationality = job.optString("CITIZEN");
                if (nationality != null && !nationality.trim().isEmpty())
                    nationalityView.setText(app.isArabic() ? " الجنسية " + nationality : "Nationality " + nationality);
                else
                    nationalityView.setVisibility(View.GONE);

                String gender = job.optString("GENDER");
                // Gender is hidden when the full-name text set above contains "Council of
                // Ministers". Moving this check above the full-name line would change that result.
                if (gender != null && !gender.isEmpty() && !fullNameView.getText().toString().contains("Council of Ministers")) {
                    String genderText = "";
                    // "1" maps to male. Any other non-empty value maps to female.
                    if (gender.equalsIgnoreCase("1")) {
                        genderText = app.isArabic() ? "الذكر" : "MALE";
                    } else {
                        genderText = app.isArabic() ? "أنثى" : "FEMALE";
                    }
                    genderView.setText(app.isArabic() ? "جنس " + genderText : "Gender " + genderText);
                } else
                    genderView.setVisibility(View.GONE);
                // Each alias line is shown only when its field is non-empty, and uses the same
                // coloured-suffix span as the category line.
                String firstNameA = job.optString("D_FIRST_NAME");
                if (firstNameA != null && !firstNameA.isEmpty()) {
                    SpannableString text = buildColoredSpan(app.isArabic() ? "الاسم الأول الاسم المستعار " : "First Name Alias ", app.isArabic() ? "الاسم الأول الاسم المستعار " + firstNameA : "First Name Alias " + firstNameA);
                    firstNameAliasView.setText(text);
                } else
                    firstNameAliasView.setVisibility(View.GONE);
                String lastNameA = job.optString("D_LAST_NAME");
                if (lastNameA != null && !lastNameA.isEmpty()) {
                    SpannableString text = buildColoredSpan(app.isArabic() ? "الاسم المستعار الاسم الأخير " : "Last Name Alias ", app.isArabic() ? "الاسم المستعار الاسم الأخير " + lastNameA : "Last Name Alias " + lastNameA);
                    lastNameAliasView.setText(text);
                } else
                    lastNameAliasView.setVisibility(View.GONE);
                // The UTF-8 round trip rebuilds the string from its own bytes. Escaped angle
                // brackets are then restored so that tags sent as entities are parsed as HTML
                // below.
                String txtInRaw = new String((job.getString("SUMMARY")).getBytes("UTF-8"), "UTF-8");
                String txtWithEntities = txtInRaw.replaceAll("&lt;", "<");
                txtWithEntities = txtWithEntities.replaceAll("&gt;", ">");
                // FROM_HTML_MODE_LEGACY is used on API 24 and above, and the older single-argument
                // overload below that.
                Spanned spannedDescription = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(txtWithEntities, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(txtWithEntities);
                // The personal section is shown only when the parsed summary has visible text, but
                // the bio view is set in either case.
                if (spannedDescription != null && spannedDescription.length() > 0) {
                    OmatiApp.setCompoundDrawableAt(personalTitle, R.drawable.ic_profile_personal_details, this, app.isArabic() ? 2 : 0);

                    personalLayout.setVisibility(View.VISIBLE);
                    if(app.getAppTheme()) {
                        personalLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                        personalBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                    }
                }
                bioView.setText(spannedDescription);
            }
            // Requested even when data was empty. Only an exception above prevents it.
            fetchProfileInfo();
        }catch(Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Social links. The section is shown for any non-null array, even an empty one. Only entries
     * whose MODULE_TYPE_DESC is one of the listed networks (case-insensitive) are kept. The module URL
     * takes MODULE_URL and the screen name SCREEN_NAME. The admin-only sections below are handled whether or
     * not sources is null.
     */
    @Override
    public void onSources(JSONArray sources) {
        // This is the last step of the chain. It requests no further section and ends the loading
        // spinner.
        loadingProgress.setVisibility(View.GONE);
        if(sources!=null) {
            try {
                OmatiApp.setCompoundDrawableAt(linksTitle, R.drawable.ic_profile_social_media, this, app.isArabic() ? 2 : 0);

                linksLayout.setVisibility(View.VISIBLE);
                if(app.getAppTheme()) {
                    linksLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                    linkBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                }
                if (sources != null && sources.length() > 0) {
                    for (int i = 0; i < sources.length(); i++) {
                        JSONObject link = sources.getJSONObject(i);
                        String type = link.getString("MODULE_TYPE_DESC");
                        // Only the listed network types are kept, matched without regard to case.
                        // Any other row is skipped silently.
                        if (type.equalsIgnoreCase("Facebook") || type.equalsIgnoreCase("Insta") || type.equalsIgnoreCase("Twitter") ||
                                type.equalsIgnoreCase("Youtube") || type.equalsIgnoreCase("Wikipedia") || type.equalsIgnoreCase("Website") || link.getString("MODULE_TYPE_DESC").equalsIgnoreCase("LinkedIn") || link.getString("MODULE_TYPE_DESC").equalsIgnoreCase("Instagram")) {
                            Link socialLink = new Link();
                            socialLink.setModuleUrl(link.getString("MODULE_URL"));
                            socialLink.setNetwork(link.getString("MODULE_TYPE_DESC"));
                            socialLink.setModuleType(link.getString("MODULE_TYPE"));
                            socialLink.setScreenName(link.getString("SCREEN_NAME"));
                            // Every kept link gets icon "1".
                            socialLink.setIcon("1");
                            socialLinks.add(socialLink);
                        }
                    }
                    // Runs only when the array has rows. A missing key throws before this point,
                    // leaving links appended so far in the list without a setItems call.
                    socialLinksAdapter.setItems(socialLinks);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The admin sections are shown here with their titles and theme colours. Their adapters
        // were created in onCreate without data.
        if(app.isAdmin()) {
            OmatiApp.setCompoundDrawableAt(documentsTitle, R.drawable.ic_profile_documents, this, app.isArabic() ? 2 : 0);
            OmatiApp.setCompoundDrawableAt(sanctionsTitle, R.drawable.ic_profile_sanctions_list, this, app.isArabic() ? 2 : 0);
            OmatiApp.setCompoundDrawableAt(criminalsTitle, R.drawable.ic_profile_criminal, this, app.isArabic() ? 2 : 0);
            OmatiApp.setCompoundDrawableAt(integratedTitle, R.drawable.ic_profile_integrated_data, this, app.isArabic() ? 2 : 0);
            documentsLayoutRef.setVisibility(View.VISIBLE);
            sanctionsLayout.setVisibility(View.VISIBLE);
            criminalsLayout.setVisibility(View.VISIBLE);
            integratedLayout.setVisibility(View.VISIBLE);
            if(app.getAppTheme()) {
                documentsLayoutRef.setBackgroundColor(getResources().getColor(R.color.pure_black));
                sanctionsLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                criminalsLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                integratedLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
                documentBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                sanctionsBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                criminalsBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
                integratedBorderLine.setBackgroundColor(getResources().getColor(R.color.golden_text));
            }
        }

    }

    /**
     * Joins the NAME fields with commas and drops repeats. ["A","B"] builds "A,", then "A,B,", and
     * the last step trims the final comma to give "A,B". ["A","A"] skips the second A and returns
     * "A".
     */
    public String joinNames(JSONArray jsonArray) throws JSONException {
        String names = "";
        for(int i =0; i<jsonArray.length(); i++)
        {
            JSONObject categoryObject = jsonArray.getJSONObject(i);
            // The duplicate test is a substring check on the joined text, so a name contained in
            // one already added is also skipped.
            if(!names.contains(categoryObject.getString("NAME")))
                names = names+categoryObject.getString("NAME")+",";
            // At the last element the name is already present, so the else branch runs and removes
            // the single trailing comma.
            if (i == jsonArray.length() - 1) {
                if(!names.contains(categoryObject.getString("NAME")))
                    names = names+categoryObject.getString("NAME");
                else {
                    String temp = names.trim();
                    names = temp.substring(0, temp.length() - 1);
                }
            }
        }
        return names;
    }


    // Requests one profile section, identified by its service flag.
    public void fetchSection(String serviceFlag) {
        // When offline, a toast is shown and nothing is requested. Since the next flag is only
        // ever requested from a handler, the chain stops at this section.
        if (!app.getApiClient().isNetworkAvailable(ProfileViewActivity.this)) {
            Toast.makeText(ProfileViewActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jParam = new JSONObject();
                jParam.put("AutoID", memberId);
                // Every request carries the member id and a count of 0. Only PHOTO adds criteria.
                jParam.put("Count", 0);
                // PHOTO adds three criteria: the member id as AUTO_ID, the current pageNumber as
                // page, and a fixed 100 as rows. All are sent as strings.
                if (serviceFlag.equalsIgnoreCase("PHOTO")) {
                    JSONArray criteriaArray = new JSONArray();
                    JSONObject autoIDCriteria = new JSONObject();
                    autoIDCriteria.put("Field", "AUTO_ID");
                    autoIDCriteria.put("Value", memberId);
                    criteriaArray.put(autoIDCriteria);
                    JSONObject pageCriteria = new JSONObject();
                    pageCriteria.put("Field", "page");
                    pageCriteria.put("Value", pageNumber + "");
                    criteriaArray.put(pageCriteria);
                    JSONObject criteria = new JSONObject();
                    criteria.put("Field", "rows");
                    criteria.put("Value", "100");
                    criteriaArray.put(criteria);
                    jParam.put("Criterias", criteriaArray);
                }
                // These keys are always sent with empty values, whatever the flag.
                jParam.put("Exception", "");
                jParam.put("Permission", "");
                jParam.put("Result", "");
                jParam.put("Service_Flag", serviceFlag);
                jParam.put("Status", "");
                jParam.put("TimeElapsed", "");
                jParam.put("isProxy", "");

                // The flag goes both into the payload as Service_Flag and to the task itself.
                ProfileLoadTask task = new ProfileLoadTask(this, jParam.toString(), serviceFlag);
                task.execute();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
