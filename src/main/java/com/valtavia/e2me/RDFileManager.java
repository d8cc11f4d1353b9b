/*
 * Stores app state in the app's private files directory by Java object serialization and reads it
 * back. Each write method serializes one object into a fixed or caller-given file name, replacing
 * what was there, and shows a toast when it fails. Each read method deserializes and casts it
 * again, returning null when the file is missing or unreadable. Saved addresses live in two files
 * that must stay in step: an ordered key index and a key-to-address map, which addAddress,
 * getAddresses and removeAddress read and rewrite together, with removeAddress also pruning
 * on-demand quotes. Bitmaps are written as JPEG into private app folders and decoded back into
 * ImageViews.
 */
package com.valtavia.e2me;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtavia.e2me.OnDemand.RDOnDemandQuote;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.Settings;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Used as a singleton through getInstance; every file operation goes through the Context passed
 * in, so nothing here relies on this Activity's own context.
 */
public class RDFileManager extends Activity {

  /**
   * Created once when the class loads; the class has no other fields, so callers share only the
   * files on disk, not any in-memory state.
   */
  private static final RDFileManager ourInstance = new RDFileManager();

  public static RDFileManager getInstance() {
    return ourInstance;
  }

  private RDFileManager() {
  }

  /**
   * Closes a stream only if one was opened, and only prints a failure to close, so a call in a
   * finally block can't replace the method's result or earlier exception with a new one.
   */
  private static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Opening the stream first makes a missing file surface as FileNotFoundException to the caller,
   * while a file that exists but holds no decodable image makes BitmapFactory return null instead.
   */
  private static Bitmap decodeFile(File file) throws FileNotFoundException {
    FileInputStream fis = new FileInputStream(file);
    try {
      return BitmapFactory.decodeStream(fis);
    } finally {
      closeQuietly(fis);
    }
  }

  /**
   * Uses storeKeys.bin, the same default file the one-argument readCurrentSaveStoreKeys reads, and
   * discards the success flag.
   */
  public void saveStoreKeys(String[] keys, Context context) {
    saveStoreKeys(keys, "storeKeys.bin", context);
  }

  /**
   * Returns true only when the object and both streams are written and closed without error; any
   * exception shows a toast on the given context and returns false.
   */
  public Boolean saveStoreKeys(String[] keys, String filename, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      // createNewFile makes an empty file if none exists, and openFileOutput in private mode then
      // truncates it, so each save fully replaces the earlier array rather than appending to it.
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      // The whole array is one serialized object, so the reader must cast it back as a single
      // String[].
      os.writeObject(keys);
      os.close();
      fos.close();
      System.out.println("storeKeys succesfully= ");
      return true;
    } catch (FileNotFoundException e) {
      System.out.println("save storeKeys 1 " + e);
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return false;
    } catch (Exception e) {
      System.out.println("save storeKeys 2 " + e);
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return false;
    } finally {
      // Closing again here releases the stream when writeObject threw before the try's own close;
      // on the success path this second close follows the first.
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
          System.out.println("save storeKeys 3 " + e);
        }
      }
    }
  }

  public String[] readCurrentSaveStoreKeys(Context context) {
    return readCurrentSaveStoreKeys("storeKeys.bin", context);
  }

  /**
   * The path is the files directory plus a slash and the name, the same place openFileOutput wrote
   * to. A missing file, a corrupted stream or a class-version mismatch all return null, so null
   * means nothing usable is saved rather than an empty array. A file holding some other type makes
   * the cast throw ClassCastException, which is not caught here.
   */
  public String[] readCurrentSaveStoreKeys(String filepath, Context context) {
    ObjectInputStream is = null;
    String[] orders = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/" + filepath)));
      orders = (String[]) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return orders;
  }

  /**
   * Writes to orders.bin, the file the one-argument readCurrentSavedOrders reads, and ignores
   * whether saveOrders succeeded.
   */
  public void saveCurrentOrders(RDOrder[] orders, Context context) {
    saveOrders(orders, "orders.bin", context);
  }

  public RDOrder[] readCurrentSavedOrders(Context context) {
    return readCurrentSavedOrders("orders.bin", context);
  }


  /**
   * Same read pattern as the store keys, but the file must hold an RDOrder[]; any IOException or
   * unknown class gives null.
   */
  public RDOrder[] readCurrentSavedOrders(String filepath, Context context) {
    ObjectInputStream is = null;
    RDOrder[] orders = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/" + filepath)));
      orders = (RDOrder[]) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return orders;
  }

  /**
   * Each call replaces the whole saved array, so saving a list of one order drops every order
   * saved before it in that file.
   */
  public Boolean saveOrders(RDOrder[] orders, String filename, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(orders);
      os.close();
      fos.close();
      // Printed only after both streams closed without error, just before returning true.
      System.out.println("saveOrders succesfully= ");
      return true;
    } catch (FileNotFoundException e) {
      System.out.println("saveOrders 1 " + e);
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return false;
    } catch (Exception e) {
      System.out.println("saveOrders 2 " + e);
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return false;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
          System.out.println("saveOrders 3 " + e);
        }
      }
    }
  }

  /**
   * Stores a single address in address.bin, a file separate from the index and map that addAddress
   * and getAddresses use.
   */
  public void saveAddress(RDAddress address, Context context) {
    saveAddress(address, "address.bin", context);
  }

  /**
   * Reads back the single RDAddress written by the one-argument saveAddress, or null when none was
   * saved.
   */
  public RDAddress readAddress(Context context) {
    return readSavedAddress("address.bin", context);
  }


  /**
   * Expects the file to hold an RDAddress[]; the files written by saveAddress hold one RDAddress,
   * so reading one of them here makes the cast throw ClassCastException.
   */
  public RDAddress[] readSavedAddresses(String filepath, Context context) {
    ObjectInputStream is = null;
    RDAddress[] addresses = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/" + filepath)));
      addresses = (RDAddress[]) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return addresses;
  }


  /**
   * Compresses the bitmap as JPEG at quality 100, the highest setting, into pictureFile. It
   * returns the directory's absolute path, not the file's, so a caller must add the file name
   * itself. A failure to open or compress is only printed, so the returned path does not show that
   * the image was written.
   */
  public static String saveImage(File pictureFile, Bitmap bitmap, File directory) {
    FileOutputStream fos = null;
    try {
      try {
        fos = new FileOutputStream(pictureFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        System.out.println("saveing ScreenShot");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return directory.getAbsolutePath();
  }

  /**
   * getDir creates the private imageDir folder when needed; the fixed name screenshot.jpg means
   * each call overwrites the previous screenshot, which loadScreenShotFromStorage reads back.
   */
  public static String saveScreenShot(Bitmap bitmap, Context context) {
    ContextWrapper cw = new ContextWrapper(context);
    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
    File mypath = new File(directory, "screenshot.jpg");
    return saveImage(mypath, bitmap, directory);
  }

  public static void loadScreenShotFromStorage(Context context, ImageView screenShot) {
    // Does nothing unless the isBluringAndroid setting is on, leaving the ImageView as it was;
    // ConfigManager's settings must already be non-null or this line throws NullPointerException.
    if (ConfigManager.getInstance().settings.isBluringAndroid) {
      try {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, "screenshot.jpg");
        // A missing file is printed and ignored, leaving the view unchanged; a file that exists
        // but can't be decoded yields a null bitmap, which is still passed to setImageBitmap.
        Bitmap screenShotBtmp = decodeFile(file);
        screenShot.setImageBitmap(screenShotBtmp);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Uses its own folder, imageHelpDir, and the fixed name helpImage.jpg, so a help image never
   * overwrites a screenshot, but each call replaces the previous help image.
   */
  public static String saveHelpImage(Bitmap bitmap, Context context) {
    ContextWrapper cw = new ContextWrapper(context);
    File directory = cw.getDir("imageHelpDir", Context.MODE_PRIVATE);
    File mypath = new File(directory, "helpImage.jpg");
    return saveImage(mypath, bitmap, directory);
  }

  /**
   * Unlike the screenshot loader, this runs regardless of any setting; a missing file leaves the
   * view untouched.
   */
  public static void loadHelpImageFromStorage(Context context, ImageView helpImage) {
    try {
      ContextWrapper cw = new ContextWrapper(context);
      File directory = cw.getDir("imageHelpDir", Context.MODE_PRIVATE);
      File file = new File(directory, "helpImage.jpg");
      Bitmap helpImageBtmp = decodeFile(file);
      helpImage.setImageBitmap(helpImageBtmp);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null both when the file is missing and when its contents can't be decoded, so callers
   * can't tell the two cases apart.
   */
  public static Bitmap readHelpImageFromStorage(Context context) {
    try {
      ContextWrapper cw = new ContextWrapper(context);
      File directory = cw.getDir("imageHelpDir", Context.MODE_PRIVATE);
      File file = new File(directory, "helpImage.jpg");
      return decodeFile(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Same create, truncate, write and close sequence as the other savers, without console logging;
   * returns false after a toast on any failure.
   */
  public Boolean saveAddress(RDAddress address, String filename, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(address);
      os.close();
      fos.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return false;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Casts to a single RDAddress, matching what saveAddress writes; any IOException or unknown
   * class returns null.
   */
  public RDAddress readSavedAddress(String filepath, Context context) {
    ObjectInputStream is = null;
    RDAddress address = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/" + filepath)));
      address = (RDAddress) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return address;
  }

  /**
   * Writes to settings.bin, the file the one-argument readSettings reads, and discards the result.
   */
  public void saveSettings(Settings settings, Context context) {
    saveSettings(settings, "settings.bin", context);
  }

  public Settings readSettings(Context context) {
    return readSettings("settings.bin", context);
  }

  /**
   * Each call replaces the saved Settings object as a whole; there is no merging with the earlier
   * file.
   */
  public Boolean saveSettings(Settings settings, String filename, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(settings);
      os.close();
      fos.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return false;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * A null result means no settings file or an unreadable one, so a caller that needs settings
   * must supply its own defaults.
   */
  public Settings readSettings(String filepath, Context context) {
    ObjectInputStream is = null;
    Settings settings = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/" + filepath)));
      settings = (Settings) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return settings;
  }

  /**
   * Saves under rd_user.bin, the same file readUser reads through readSavedUser.
   */
  public void saveUser(RDUser user, Context context) {
    saveUser(user, "rd_user.bin", context);
  }

  public RDUser readUser(Context context) {
    return readSavedUser("rd_user.bin", context);
  }

  /**
   * On failure it shows a toast and prints a short error label, returning false in both catch
   * branches.
   */
  public Boolean saveUser(RDUser user, String filename, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(user);
      os.close();
      fos.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      System.out.println("saveUser ERROR 1");
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      System.out.println("saveUser ERROR 2");
      return false;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns null when the user file is missing, corrupted or written by a class that no longer
   * matches, as well as when it holds a null.
   */
  public RDUser readSavedUser(String filepath, Context context) {
    ObjectInputStream is = null;
    RDUser user = null;

    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/" + filepath)));
      user = (RDUser) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return user;
  }

  /**
   * Skips createNewFile and the separate fos.close because openFileOutput creates the file itself
   * and closing the ObjectOutputStream also closes the stream beneath it. Every key and value in
   * the map must be serializable; otherwise writeObject throws NotSerializableException, which the
   * general catch turns into a toast and false.
   */
  public Boolean writeOnDemand(HashMap onDemandQuotes, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellOnDemandQuotes.bin";
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(onDemandQuotes);
      os.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      System.out.println("writeOnDemand ERROR 1");
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      System.out.println("writeOnDemand ERROR 2");
      return false;
    } finally {

      // A failure when closing here shows a second toast, so one failed save can produce two
      // messages.
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
          System.out.println("writeOnDemand ERROR 3");
        }
      }
    }
  }

  /**
   * Returns null when the file is missing, unreadable or holds something that isn't a HashMap,
   * since ClassCastException is caught here too. Closing the underlying file stream in finally is
   * what releases the file.
   */
  public HashMap readOnDemand(Context context) {

    HashMap onDemandQuotes = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellOnDemandQuotes.bin"));
      ObjectInputStream is = new ObjectInputStream(fis);
      onDemandQuotes = (HashMap) is.readObject();
    } catch (ClassNotFoundException | IOException | ClassCastException e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fis);
    }
    return onDemandQuotes;
  }

  /**
   * Rereads the whole quote file on every call. A missing file or unknown key gives null, while a
   * stored value that isn't an RDOnDemandQuote throws ClassCastException at the cast.
   */
  public RDOnDemandQuote getOnDemandQuote(Context context, String key) {
    RDFileManager fm = getInstance();
    HashMap onDemandQuotes = fm.readOnDemand(context);
    RDOnDemandQuote quote = null;
    if (onDemandQuotes != null) {
      quote = (RDOnDemandQuote) onDemandQuotes.get(key);
    }
    return quote;
  }

  /**
   * Stores the ordered list of address keys; addAddress keeps the most recently added or reused
   * key at position 0.
   */
  public Boolean writeAddressIndex(List<String> addressIndex, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellAddressIndex.bin";
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(addressIndex);
      os.close();
      fos.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return false;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Not closed in the catch paths themselves; the finally block handles that for every exit.
   */
  public List<String> readAddressIndex(Context context) {
    ObjectInputStream is = null;
    List<String> addressIndex = null;

    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellAddressIndex.bin")));
      // The cast checks only that the object is a List; element types are not checked at runtime,
      // so a non-String element would fail later when the list is iterated as strings.
      addressIndex = (List<String>) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return addressIndex;
  }

  /**
   * Stores the key-to-address map that getAddresses looks keys up in; it is written separately
   * from the index, so the two files are only in step when callers write both.
   */
  public Boolean writeAddressHashMap(HashMap addressHashMap, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellAddresses.bin";
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(addressHashMap);
      os.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      System.out.println("writeOnDemand ERROR 1");
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      System.out.println("writeOnDemand ERROR 2");
      return false;
    } finally {

      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
          System.out.println("writeOnDemand ERROR 3");
        }
      }
    }
  }

  /**
   * Returns null, not an empty map, when the file is missing or unreadable, so every caller must
   * check before using it. A file holding something other than a HashMap throws
   * ClassCastException, which is not caught here.
   */
  public HashMap readAddressHashMaps(Context context) {

    HashMap<String, RDAddress> readAddresses = new HashMap<>();
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellAddresses.bin"));
      ObjectInputStream is = new ObjectInputStream(fis);
      readAddresses = (HashMap) is.readObject();
      return readAddresses;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      closeQuietly(fis);
    }
  }

  /**
   * Builds the list in index order, so the address added or reused most recently comes first.
   * Index keys with no map entry are skipped, an unreadable map file gives an empty list, and a
   * missing index gives null. Example: index [b, a, c] with a map holding a and b returns [address
   * b, address a].
   */
  public List<RDAddress> getAddresses(Context context) {
    List<RDAddress> savedAddresses = new ArrayList<>();
    List<String> addIndex = getInstance().readAddressIndex(context);
    HashMap rawAddresses = getInstance().readAddressHashMaps(context);

    if (addIndex == null) {
      return null;
    }
    for (String addKey : addIndex) {
      if (rawAddresses != null && rawAddresses.get(addKey) != null) {
        savedAddresses.add((RDAddress) rawAddresses.get(addKey));
      }
    }

    return savedAddresses;
  }

  /**
   * Removes one address key from the index, the address map and every on-demand quote whose
   * endAddressKey equals it, then writes all three files back. A missing quote file counts as no
   * quotes; the index and address files must be readable, and a quote with a null endAddressKey
   * throws NullPointerException here.
   */
  public void removeAddress(String addressKey, Context context) {
    List<String> addIndex = getInstance().readAddressIndex(context);
    HashMap rawAddresses = getInstance().readAddressHashMaps(context);
    List<String> updatedAddIndex = new ArrayList<>();

    // Changes are made in memory first; nothing is written until the index, the map and the quotes
    // have all been updated.
    rawAddresses.remove(addressKey);
    for (String addKey : addIndex) {
      if (!addressKey.equals(addKey)) {
        updatedAddIndex.add(addKey);
      }
    }


    HashMap onDemandQuotes = getInstance().readOnDemand(context);
    if (onDemandQuotes == null) onDemandQuotes = new HashMap();
    // Keys are gathered first and removed afterwards, because removing entries while iterating the
    // values view would throw ConcurrentModificationException.
    List<String> quotesToRemove = new ArrayList<>();
    Collection<RDOnDemandQuote> quotes = onDemandQuotes.values();
    for (RDOnDemandQuote quote : quotes) {
      if (quote.endAddressKey.equals(addressKey)) {
        // The map key is recomputed from the quote, so a quote is removed only if
        // getonDemandQuoteKey yields the same key it was stored under.
        quotesToRemove.add(RDOnDemandQuote.getonDemandQuoteKey(quote));
      }
    }
    for (String key : quotesToRemove) {
      onDemandQuotes.remove(key);
    }

    // The three files are written one after another and each boolean result is discarded, so a
    // failed write leaves the others saved.
    getInstance().writeAddressIndex(updatedAddIndex, context);
    getInstance().writeAddressHashMap(rawAddresses, context);
    getInstance().writeOnDemand(onDemandQuotes, context);
  }

  /**
   * Missing files start as an empty map and an empty index. A key not yet stored is added to the
   * map and placed at index 0, and both files are written. A known key keeps the address already
   * stored and is only moved to the front, so the map file is not rewritten. Example: index [a, b,
   * c] and adding the address for b gives [b, a, c].
   */
  public void addAddress(RDAddress address, Context context) {
    // Two addresses that produce the same key count as one stored address.
    String addressKey = RDAddress.addressToAddressKey(address);
    HashMap rawAddresses = getInstance().readAddressHashMaps(context);
    List<String> addIndex = getInstance().readAddressIndex(context);

    if (rawAddresses == null) {
      rawAddresses = new HashMap<>();
    }
    if (addIndex == null) {
      addIndex = new ArrayList<>();
    }

    // A key that maps to a null value is treated the same as one that is missing, so it gets
    // stored as new.
    if (rawAddresses.get(addressKey) == null) {
      rawAddresses.put(addressKey, address);
      addIndex.add(0, addressKey);
      getInstance().writeAddressIndex(addIndex, context);
      getInstance().writeAddressHashMap(rawAddresses, context);
    } else {
      // addressKey is a String, so this calls remove(Object) and drops its first occurrence rather
      // than removing by index.
      addIndex.remove(addressKey);
      addIndex.add(0, addressKey);
      getInstance().writeAddressIndex(addIndex, context);
    }
  }


  /**
   * Same pattern as writeOnDemand but into doorbellNoGoZones.bin; the map passed in is exactly
   * what readNoGoZones later returns.
   */
  public Boolean writeNoGoZones(HashMap onDemandQuotes, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellNoGoZones.bin";
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(onDemandQuotes);
      os.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      System.out.println("writeNoGoZones ERROR 1");
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      System.out.println("writeNoGoZones ERROR 2");
      return false;
    } finally {

      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
          System.out.println("writeNoGoZones ERROR 3");
        }
      }
    }
  }

  /**
   * Returns null rather than an empty map when nothing usable is saved, so callers must check
   * before looking anything up.
   */
  public HashMap readNoGoZones(Context context) {

    HashMap noGoZones = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellNoGoZones.bin"));
      ObjectInputStream is = new ObjectInputStream(fis);
      noGoZones = (HashMap) is.readObject();
    } catch (ClassNotFoundException | IOException | ClassCastException e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fis);
    }
    return noGoZones;
  }


  /**
   * Writes the map into doorbellHubsAtCapacity.bin, replacing any earlier content; its toasts name
   * the hubs file so these failures can be told apart from the others.
   */
  public Boolean writeHubsAtCapacity(HashMap hubsAtCapacity, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellHubsAtCapacity.bin";
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(hubsAtCapacity);
      os.close();
      return true;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      System.out.println("writeHubsAtCapacity ERROR 1");
      return false;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving HubsAtCapacity 2.0", Toast.LENGTH_SHORT).show();
      System.out.println("writeHubsAtCapacity ERROR 2");
      return false;
    } finally {

      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(context, "Something went wrong while saving HubsAtCapacity 2.0", Toast.LENGTH_SHORT).show();
          System.out.println("writeHubsAtCapacity ERROR 3");
        }
      }
    }
  }

  /**
   * Catches ClassCastException together with I/O and class errors, so any failure returns null.
   */
  public HashMap readHubsAtCapacity(Context context) {

    HashMap removeHub = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellHubsAtCapacity.bin"));
      ObjectInputStream is = new ObjectInputStream(fis);
      removeHub = (HashMap) is.readObject();
    } catch (ClassNotFoundException | IOException | ClassCastException e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fis);
    }
    return removeHub;
  }

  /**
   * Returns nothing, so a caller can't tell whether the driver was saved; only the toast shows a
   * failure.
   */
  public void writeDriver(RDDriver driver, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellDriver.bin";
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(driver);
      os.close();
      fos.close();
      return;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * A null result covers a missing file, a corrupted stream and a class mismatch alike.
   */
  public RDDriver readDriver(Context context) {
    ObjectInputStream is = null;
    RDDriver driver = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellDriver.bin")));
      driver = (RDDriver) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return driver;
  }


  /**
   * Reads doorbellUserMenu.bin, a file separate from the store menu, so writing one menu never
   * changes the other.
   */
  public Menu readUserMenu(Context context) {
    ObjectInputStream is = null;
    Menu menu = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellUserMenu.bin")));
      menu = (Menu) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return menu;
  }

  /**
   * Overwrites the saved user menu in full; its toast text names the current menu rather than a
   * generic save.
   */
  public void writeUserMenu(Menu menu, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellUserMenu.bin";
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(menu);
      os.close();
      fos.close();
      return;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while writeCurrentMenu", Toast.LENGTH_SHORT).show();

      return;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while writeCurrentMenu 2.0", Toast.LENGTH_SHORT).show();
      return;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Writes the store menu into its own file; as with the user menu, failures only show a toast.
   */
  public void writeStoreMenu(Menu menu, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellStoreMenu.bin";
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(menu);
      os.close();
      fos.close();
      return;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while writeMenu", Toast.LENGTH_SHORT).show();

      return;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while writeMenu 2.0", Toast.LENGTH_SHORT).show();
      return;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns null when no store menu has been written yet, as well as on any read failure.
   */
  public Menu readStoreMenu(Context context) {
    ObjectInputStream is = null;
    Menu menu = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellStoreMenu.bin")));
      menu = (Menu) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return menu;
  }

  /**
   * Holds at most one unpaid order in its own file, separate from the orders.bin array, and each
   * call replaces the order saved before.
   */
  public void writeUnpaidOrder(RDOrder order, Context context) {
    FileOutputStream fos;
    ObjectOutputStream os = null;
    try {
      String filename = "doorbellUnpaidOrder.bin";
      new File(context.getFilesDir().toString(), filename).createNewFile();
      fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
      os = new ObjectOutputStream(fos);
      os.writeObject(order);
      os.close();
      fos.close();
      return;
    } catch (FileNotFoundException e) {
      Toast.makeText(context, "Something went wrong while saving", Toast.LENGTH_SHORT).show();
      return;
    } catch (Exception e) {
      Toast.makeText(context, "Something went wrong while saving 2.0", Toast.LENGTH_SHORT).show();
      return;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Reads back the single order from writeUnpaidOrder, returning null when none was saved or the
   * file can't be read.
   */
  public RDOrder readUnpaidOrder(Context context) {
    ObjectInputStream is = null;
    RDOrder order = null;
    try {
      is = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir().toString() + "/doorbellUnpaidOrder.bin")));
      order = (RDOrder) is.readObject();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return order;
  }
}
