/*
 * Collects the web-service endpoint strings as public static final String constants, with no
 * methods or state beyond them. Almost every endpoint is built by joining the shared prefix
 * RegisterUser to a script name, so moving the backend means editing that one prefix. MAIN_URL,
 * UpdateProfile and URL_REGISTER_DEVICE are full literals instead. Most script names end with a
 * question mark so a query string can be appended directly, while some end bare and would need
 * their own separator.
 */
package com.business.pazhipa.config;

/**
 * Acts only as a holder for constants; it declares no constructor, so the implicit public
 * no-argument one is the only one it has.
 */
public class ProjectConfig
{
    /**
     * Base prefix for nearly every constant below; it ends in a slash so a bare script name can
     * follow it directly. It must stay declared above the constants that use it, because Java
     * rejects a forward reference by simple name in a static initializer. Editing it moves every
     * derived endpoint but not MAIN_URL, UpdateProfile or URL_REGISTER_DEVICE.
     */
    public static final String RegisterUser="http://backend.example/pazhipa/web_services/";
    /**
     * Repeats the same text as RegisterUser as a separate literal rather than referring to it, so
     * changing one leaves the other as it was; no constant in this class is built from it.
     */
    public static final String  MAIN_URL="http://backend.example/pazhipa/web_services/";
    /**
     * The trailing question mark lets a query string follow at once, so appending a key=value pair
     * gives new_login.php?key=value after the base prefix with no separator to add.
     */
    public static final String  Login=RegisterUser+"new_login.php?";
    /**
     * Each initializer here is a constant expression, so the value is fixed at compile time and
     * copied into every class that reads it; editing a value means recompiling those classes as
     * well, not just this one.
     */
    public static final String  Register=RegisterUser+"new_register_user.php?";
    public static final String  ForgetPass=RegisterUser+"forget_password.php?";
    public static final String   OTP=RegisterUser+"match_otp.php?";
    public static final String  ResenOTP=RegisterUser+"resend_otp.php?";
    /**
     * Show_Filter1 and Show_Filter further down hold the same string, so either name reaches the
     * same script.
     */
    public static final String  Show_Filter1=RegisterUser+"filter_my_property.php?";
    /**
     * Category1 below resolves to this same pro_type_list.php? string, while Property_Type1
     * targets the separate all-types script.
     */
    public static final String  Property_Type=RegisterUser+"pro_type_list.php?";
    public static final String  Property_Type1=RegisterUser+"pro_all_type_list.php?";
    public static final String  ShortList=RegisterUser+"property_shortlisted_list.php?";
    public static final String  Short_Listed=RegisterUser+"create_shortlist.php?";
    public static final String  Short_Listed_Close=RegisterUser+"remove_shortlisted.php?";
    public static final String  Pager=RegisterUser+"property_banner_list.php?";
    public static final String  Pager1=RegisterUser+"new_property_banner_list.php?";
    public static final String  Pager2=RegisterUser+"services_banner_list.php?";
    /**
     * Construction and Property_Status both point at pro_construction_status_list.php and end
     * without a question mark, so parameters appended here would need their own separator.
     */
    public static final String Construction=RegisterUser+"pro_construction_status_list.php";
    public static final String  Upload_Image=RegisterUser+"pro_basic_details_update.php?";
    public static final String  FAQ=RegisterUser+"faq_list.php";
    /**
     * FAQ1 and PROPERTY_FAQ name the same script and differ only in PROPERTY_FAQ's trailing
     * question mark; FAQ points at a different script.
     */
    public static final String  FAQ1=RegisterUser+"new_faq_list.php";
    public static final String  PROPERTY_FAQ=RegisterUser+"new_faq_list.php?";


    public static final String  Show_Filter=RegisterUser+"filter_my_property.php?";
    /**
     * View_Property and All_Project are equal strings, so the two names reach the same script.
     */
    public static final String  View_Property=RegisterUser+"pro_my_property.php?";
    public static final String  All_Project=RegisterUser+"pro_my_property.php?";
    public static final String View_Property_Details=RegisterUser+"pro_my_property_details.php?";
    public static final String Another_Property=RegisterUser+"pro_another_property_details.php?";
    public static final String Advanced_Search=RegisterUser+"other_property_filter.php?";
    public static final String Layout=RegisterUser+"pro_layout_type.php?";
    public static final String Category1=RegisterUser+"pro_type_list.php?";

    public static final String Property_Add=RegisterUser+"pro_add_property_layout.php?";
    /**
     * Reset_Property and Delete_Property further down hold the same script string.
     */
    public static final String  Reset_Property=RegisterUser+"delete_propperty_list.php?";
    /**
     * View_Update_Features, Project_Information, Edit_Property_Details,
     * Update_Edit_Property_Details and Basic_Details all resolve to update_project_data.php?, so
     * only the name used differs between them.
     */
    public static final String View_Update_Features=RegisterUser+"update_project_data.php?";
    public static final String Features=RegisterUser+"pro_feature.php?";
    public static final String  My_Registration=RegisterUser+"my_award_requested.php?";
    public static final String Add_Basic_Property=RegisterUser+"pro_profile_update.php?";
    public static final String Project_Information=RegisterUser+"update_project_data.php?";
    public static final String CenterList =RegisterUser+"course_center_list.php?";

    public static final String Update_Builder_Type=RegisterUser+"update_master_user_type.php?";
    /**
     * These three Update_ constants and Property_Address_Update all share
     * update_project_data_save.php?; the script name alone does not distinguish the operations.
     */
    public static final String Update_Property_Details=RegisterUser+"update_project_data_save.php?";
    public static final String Update_Layout_Details=RegisterUser+"update_project_data_save.php?";
    public static final String Update_Basic_Information=RegisterUser+"update_project_data_save.php?";

    public static final String Delete_Property=RegisterUser+"delete_propperty_list.php?";
    public static final String Edit_Property_Details=RegisterUser+"update_project_data.php?";
    public static final String Interest_List=RegisterUser+"pro_my_property_interest.php?";
    public static final String Sent_Interest_Property_List=RegisterUser+"interested_property_list.php?";
    /**
     * Property_AddComplaint targets realestate_complaintList.php?, a different script from
     * AddComplaint further down despite the similar name.
     */
    public static final String Property_AddComplaint=RegisterUser+"realestate_complaintList.php?";
    public static final String Property_CustComplaintList=RegisterUser+"view_realestate_complaint.php?";

    public static final String Sent_Insert=RegisterUser+"pro_send_interest_to_property.php?";
    public static final String Real_Estate_Feedback=RegisterUser+"realestate_feedback.php?";
    public static final String Update_Edit_Property_Details=RegisterUser+"update_project_data.php?";
    public static final String  Property_Address=RegisterUser+"pro_new_save.php?";
    public static final String  Property_Address_Update=RegisterUser+"update_project_data_save.php?";
    /**
     * Property_View_Requirement ends without a question mark while Property_Add_Requirement below
     * has one, so appending the same query text to each gives differently shaped strings.
     */
    public static final String Property_View_Requirement=RegisterUser+"property_requirment_list.php";



    public static final String Property_Add_Requirement=RegisterUser+"add_property_requirment.php?";
    public static final String Property_Status=RegisterUser+"pro_construction_status_list.php";
    /**
     * Neither photo endpoint here ends with a question mark, unlike most of the property endpoints
     * above.
     */
    public static final String Property_Upload_Photo=RegisterUser+"pro_upload_property_photo.php";
    public static final String Update_Property_Upload_Photo=RegisterUser+"edit_property_photo.php";
    public static final String Change_Status=RegisterUser+"update_property_status.php?";
    public static final String Area=RegisterUser+"area_list_v3.php";
    public static final String  Emi_Calulate=RegisterUser+"record_emi_transition.php?";
    public static final String  Update_Features_Order=RegisterUser+"edit_property_feature.php";
    public static final String  Features_Order=RegisterUser+"pro_add_property_feature.php";
    public static final String Facility=RegisterUser+"compair_facility_lable.php";
    public static final String Facility_List=RegisterUser+"compair_property.php?";


    /**
     * Holds the bare base prefix with no script name, so it equals RegisterUser and has to have a
     * script name concatenated before it names any single endpoint.
     */
    public static final String UPDATE_PACKAGE=RegisterUser;
    public static final String PACKAGES=RegisterUser+"packageList.php?";
    public static final String Open_Lead=RegisterUser+"allocate_property_lead.php?";
    public static final String Lead_Status=RegisterUser+"update_property_lead_status.php?";

    public static final String Area_Unit=RegisterUser+"pro_area_unit_list.php";
    public static final String  Basic_Details=RegisterUser+"update_project_data.php?";
    public static final String  Make_Payment=RegisterUser+"pay_payment.php?";
    public static final String  Make_Payment1=RegisterUser+"customer_payment_sucess.php";
    public static final String Bid_Amount=RegisterUser+"beed_on_open_lead.php?";


    public static final String AboutUs=RegisterUser+"about_us.php";
    public static final String ContactUS=RegisterUser+"contact_us.php";
    public static final String Feedback=RegisterUser+"customer_feedback.php";
    public static final String Download=RegisterUser+"view_download.php?";
    public static final String SendRequirement=RegisterUser+"customer_requierment.php";
    public static final String SendSuggestion=RegisterUser+"insert_customer_suggesion.php";
    public static final String SuggestionList=RegisterUser+"customer_suggesion_list.php";
    public static final String SuggestNReuireInfo=RegisterUser+"social_heading_desc.php";


    public static final String Category=RegisterUser+"category.php";
    public static final String StoreCategory=RegisterUser+"product_category.php";
    public static final String Course_Categoary=RegisterUser+"course_category.php";
    public static final String Course_Subcategoary=RegisterUser+"course_category_services.php?";
    public static final String SubCAt=RegisterUser+"services_list.php?";
    public static final String StoreCategoryProduct=RegisterUser+"product.php?";
    public static final String UPDATE_ORDER=RegisterUser+"update_order_product.php?";
    public static final String My_Order_Details=RegisterUser+"my_order_details.php?";

    public static final String Show_Profile=RegisterUser+"view_account_user.php?";

    /**
     * Built from its own host literal rather than from RegisterUser, so changing the base prefix
     * leaves this endpoint unchanged.
     */
    public static final String UpdateProfile="http://portal.example/web_services/update_profile.php?";

    public static final String SocialActivity=RegisterUser+"social_activity_list.php";
    public static final String SocialActInterested=RegisterUser+"social_activity_intrested_user_list.php?";
    public static final String InterestedEvent=RegisterUser+"intrested_clubevent.php?";
    public static final String  ClubEvent=RegisterUser+"club_event_list.php";



    public static final String GenerateCourseRequest=RegisterUser+"new_course_lead.php";
    public static final String GenerateRequest=RegisterUser+"new_lead.php?";
    /**
     * ORDERPLACE and Submitorder are equal strings, both reaching order_place.php without a
     * trailing question mark.
     */
    public static final String ORDERPLACE=RegisterUser+"order_place.php";
    public static final String Submitorder=RegisterUser+"order_place.php";
    public static final String GeneratedLead=RegisterUser+"generated_lead.php";
    public static final String MyRequestedCourse=RegisterUser+"my_course_services.php?";
    public static final String Articles=RegisterUser+"w4_article.php";
    public static final String VendorOpenList=RegisterUser+"open_lead.php";
    public static final String MyBookings=RegisterUser+"my_services.php?";
    public static final String AcceptLead=RegisterUser+"accept_lead.php?";
    public static final String CPmyLead=RegisterUser+"my_services_cp.php?";
    public static final String ReleaseLead=RegisterUser+"release_services.php?";
    public static final String VendorMyList=RegisterUser+"vendor_services.php?";
    public static final String BuyNow=RegisterUser+"product_buy.php";
    public static final String MyOrders=RegisterUser+"my_order.php?";
    public static final String AddVideo=RegisterUser+"add_video_link_v3.php?";
    public static final String AddSellerProduct=RegisterUser+"add_seller_product_v3.php?";
    public static final String SellerOwnProducts=RegisterUser+"seller_product_list_v3.php?";
    public static final String EditProduct=RegisterUser+"edit_seller_product_v3.php?";
    public static final String Seller_MyOrders=RegisterUser+"seller_order_list.php?";
    public static final String AddFreeTips=RegisterUser+"add_free_tips.php?";
    public static final String GetCurrentVersion=RegisterUser+"get_current_version.php";
    public static final String FreeTips=RegisterUser+"freetips_v3.php";
    public static final String UpdateBusinessForm=RegisterUser+"au_update.php";
    public static final String AddBusinss=RegisterUser+"add_business_franchisee_v3.php?";
    public static final String BlogList=RegisterUser+"blog_list_v3.php";
    public static final String SellerList=RegisterUser+"product_seller_list_v3.php?";
    public static final String VideoList=RegisterUser+"channelList_v3.php";
    public static final String ImageGallery=RegisterUser+"imagegallery_v3.php?";
    public static final String RequestClassified=RegisterUser+"request_for_classified_v3.php?";
    public static final String ADDClassified=RegisterUser+"insert_classified_v3.php?";
    public static final String ClassifiedCategory=RegisterUser+"category_v3.php?";
    public static final String ClassifiedSubCategory=RegisterUser+"sub_category_v3.php?";
    public static final String ClassifiedFAQ=RegisterUser+"faq_list_v3.php?";
    public static final String MyClassified=RegisterUser+"all_view_classified_list_v3.php?";
    public static final String OwnClassified=RegisterUser+"view_classified_list_v3.php?";
    public static final String MyBusinssList=RegisterUser+"my_business_class_list_v3.php?";
    public static final String MyClassifiedRequests=RegisterUser+"my_request_to_classified_v3.php?";
    public static final String BusinessRequested=RegisterUser+"business_interest_send_by_own.php?";
    public static final String BusinssInterest=RegisterUser+"request_to_business_franchasee.php?";
    public static final String BusinessList=RegisterUser+"all_business_franchisee_list_v3.php?";
    public static final String BusinessInterestedPerson=RegisterUser+"view_business_requested_list_v3.php?";
    public static final String InterestedPersonslist=RegisterUser+"view_classified_requested_list.php?";
    public static final String AddComplaint=RegisterUser+"customer_complaint.php";
    public static final String AcceptSuggest=RegisterUser+"suggestion_accept.php?";
    public static final String MyVoteList=RegisterUser+"own_suggestion.php?";
    public static final String VoteForNominee=RegisterUser+"add_vote_for_award.php?";
    public static final String AwardNomineeList=RegisterUser+"award_nominee_list_v3.php?";
    public static final String Awards=RegisterUser+"award_list_v3.php";
    public static final String AwardWineers=RegisterUser+"award_winner_list.php";
    public static final String AwardRegistration=RegisterUser+"requested_award_add.php?";
    public static final String Timeing=RegisterUser+"get_award_time.php?";
    public static final String News=RegisterUser+"w4_news.php?";
    public static final String Career=RegisterUser+"career_list.php";
    public static final String CareerInterest=RegisterUser+"customer_career.php?";
    public static final String Notifications=RegisterUser+"notification_list.php";
    public static final String DashboardNotification=RegisterUser+"notification.php";
    public static final String RegisterImage=RegisterUser+"portal_registration_form_banner.php";
    public static final String MyAwardVoteList=RegisterUser+"my_voting_list_w3.php?";
    public static final String GallaryAlbum=RegisterUser+"gallary_album_list_w3.php";
    public static final String EventInterest=RegisterUser+"send_intrest_clubevent.php?";
    public static final String AwardEvent=RegisterUser+"award_event_list.php";
    public static final String DeleteBusinessEntry=RegisterUser+"delete_from_business_v3.php?";
    public static final String DeleteClassifiedEntry=RegisterUser+"delete_from_classified_v3.php?";
    public static final String OfferList=RegisterUser+"offer_list.php";
    public static final String PagerStore=RegisterUser+"select_gallery_store.php";
    public static final String PagerEducation=RegisterUser+"select_gallery_education.php";
    public static final String CustReg=RegisterUser+"register_customer.php?";
    public static final String CustomerList=RegisterUser+"all_customer_list.php";
    /**
     * CustComplaintList and Property_CustComplaintList point at different scripts even though
     * their names are alike.
     */
    public static final String CustComplaintList=RegisterUser+"customer_complaint_list.php?";
    public static final String EmployeeGenerateLead=RegisterUser+"employee_new_lead.php?";
    public static final String EmpMyLeads=RegisterUser+"employee_services.php?";

    /**
     * Written out in full instead of being derived from RegisterUser; it has the same prefix plus
     * an API subfolder, so a change to the base prefix must be repeated here by hand.
     */
    public static final String URL_REGISTER_DEVICE = "http://backend.example/pazhipa/web_services/API/RegisterDevice.php?";

}
