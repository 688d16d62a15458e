/*
 * Cordova entry activity that shows a long toast, starts the web view, sets up the extension
 * manager and forwards permission results to the analytics extension.
 */
package com.valbevan.Kusoge;

import android.os.Bundle;
import android.widget.Toast;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {

    // The notice is queued before super.onCreate, ahead of the web view set-up.
    CharSequence text = "游戏由【ABC】青柳修改\n进入游戏初始装备"+'"'+"青柳的盾牌"+'"'+"修改了全属性9999\n商店中的回复药解毒剂 汉堡等购买即可反加大量货币";
    int duration = Toast.LENGTH_LONG;
    Toast toast = Toast.makeText(this, text, duration);
    toast.show();


    super.onCreate(savedInstanceState);

    // When launched with the cdvStartInBackground extra set to true, the task goes behind other
    // tasks right after creation.
    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.getBoolean("cdvStartInBackground", false)) 
      {
        moveTaskToBack(true);
      }
          
    //Initalize GameExtManager
    GameExtManager.bindActivity(this);
    // This first getInstance builds the three extensions and attaches the manager fragment to this
    // activity.
    GameExtManager.getInstance().initialize();

    // Set by <content src="index.html" /> in config.xml
    loadUrl(launchUrl);

  }

  // Permission results reach the analytics tracker through its extension.
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    GameExtManager.getInstance().getAnalyticsExtensionFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

}
