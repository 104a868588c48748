package app.ui;

/**
 * The base class of the five screens; the rewarded ad and its listener live in BaseActivity.
 */
public class AdsActivity extends BaseActivity {
}
