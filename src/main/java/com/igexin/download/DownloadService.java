/*
 * Keeps an in-memory list of DownloadInfo entries that mirror rows of the downloads content
 * provider, and starts a worker thread g for each row that is allowed to run. onCreate builds the
 * list, registers the content observer d on Downloads.a and creates the helper e. Each onStart
 * makes sure the single update thread f exists. insertDownload, updateDownload and removeDownload
 * each take a list index i, so downloadInfos must stay index-aligned with the rows the caller
 * walks. The status codes written back to the provider, 190 when the concurrency limit is reached
 * and 192 when a thread starts, are also what canStartMoreDownloads counts.
 */
package com.igexin.download;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service
{

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives changes while the
     * service exists.
     */
    private d observer;
    /**
     * Kept as a plain Object and used only through reflection; onCreate sets it to null, and
     * scanDownloadedFile reads it under the lock on this.
     */
    Object mediaScanner;
    /**
     * Indexed by the i argument of the insert, update, remove and query methods; every insert or
     * remove shifts the indices of the later entries.
     */
    ArrayList downloadInfos;
    /**
     * Created at most once, under the lock on this, in startUpdateThread.
     */
    f updateThread;
    boolean started;
    e helper;
    boolean paused;
    /**
     * Holds oldValue's characters during a comparison in readStringColumn; copyBuffer holds the
     * column's current text and is reused across calls.
     */
    CharArrayBuffer cachedBuffer;
    CharArrayBuffer copyBuffer;
    static boolean enabled;

    /**
     * Synchronized so that two start requests cannot both see a null updateThread and start two
     * threads; started is set true even when the thread already exists.
     */
    void startUpdateThread()
    {
        synchronized(this)
        {
            started = true;
            if(updateThread == null)
            {
                updateThread = new f(this);
                updateThread.start();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is refused, so the service is only driven through start intents.
        throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        try
        {
            // Built through reflection on Lists.newArrayList; if that class is absent or the call
            // throws, a plain ArrayList is used instead.
            downloadInfos = (ArrayList)Class.forName("com.google.android.collect.Lists").getMethod("newArrayList", new Class[0]).invoke(null, new Object[0]);
        }
        catch(Exception exception)
        {
            downloadInfos = new ArrayList();
        }
        observer = new d(this);
        // Downloads.a must be non-null before it is passed to registerContentObserver; when it is
        // still null, DownloadProvider.a is called with the authority "downloads." followed by
        // this app's package name.
        if(Downloads.a == null)
            DownloadProvider.a("downloads." + getPackageName());
        // notifyForDescendants is true, so changes to single rows (URIs built with
        // ContentUris.withAppendedId, as in the updates below) also reach the observer.
        getContentResolver().registerContentObserver(Downloads.a, true, observer);
        mediaScanner = null;
        paused = false;
        helper = new e(this);
    }

    @Override
    public void onDestroy()
    {
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }

    // Returns the cached string when the column still holds the same text, to avoid allocating a new one.
    private String readStringColumn(String oldValue, Cursor cursor, String columnName)
    {
        int column = cursor.getColumnIndexOrThrow(columnName);
        // With no previous value there is nothing to compare, so the column is read as a new
        // String.
        if(oldValue == null)
            return cursor.getString(column);
        if(copyBuffer == null)
            copyBuffer = new CharArrayBuffer(128);
        cursor.copyStringToBuffer(column, copyBuffer);
        int length = copyBuffer.sizeCopied;
        // Texts of different lengths cannot be equal, so the column is read as a new String.
        if(length != oldValue.length())
            return cursor.getString(column);
        if(cachedBuffer == null || cachedBuffer.sizeCopied < length)
            cachedBuffer = new CharArrayBuffer(length);
        char oldChars[] = cachedBuffer.data;
        char newChars[] = copyBuffer.data;
        // Example: oldValue "abc" and column "abd" both have length 3; the loop starts at k = 2,
        // finds 'c' != 'd' and returns "abd". For a column of "abc" the loop finds no difference
        // and the same oldValue instance is returned.
        oldValue.getChars(0, length, oldChars, 0);
        for(int k = length - 1; k >= 0; k--)
            if(oldChars[k] != newChars[k])
                return new String(newChars, 0, length);

        return oldValue;
    }

    /**
     * Builds a DownloadInfo from every column of the cursor's current row, inserts it at index i
     * and then applies the start checks in order: network, wifi requirement, readiness,
     * concurrency limit, and whether a thread is already active.
     */
    final void insertDownload(Cursor cursor, int i, boolean networkAvailable, boolean networkRoaming, long now)
    {
        int statusColumn = cursor.getColumnIndexOrThrow("status");
        int numFailedColumn = cursor.getColumnIndexOrThrow("numfailed");
        // The method column packs two values: the low 28 bits are the retry-after value and the
        // bits above them are the redirect count. Example: method = (2 << 28) | 30 gives 30 and 2.
        // The signed shift keeps the sign bit.
        int method = cursor.getInt(cursor.getColumnIndexOrThrow("method"));
        DownloadInfo downloadinfo = new DownloadInfo(cursor.getInt(cursor.getColumnIndexOrThrow("_id")), cursor.getString(cursor.getColumnIndexOrThrow("uri")), cursor.getInt(cursor.getColumnIndexOrThrow("no_integrity")) == 1, cursor.getString(cursor.getColumnIndexOrThrow("hint")), cursor.getString(cursor.getColumnIndexOrThrow("_data")), cursor.getString(cursor.getColumnIndexOrThrow("mimetype")), cursor.getInt(cursor.getColumnIndexOrThrow("destination")), cursor.getInt(cursor.getColumnIndexOrThrow("visibility")), cursor.getInt(cursor.getColumnIndexOrThrow("control")), cursor.getInt(statusColumn), cursor.getInt(numFailedColumn), method & 0xfffffff, method >> 28, cursor.getLong(cursor.getColumnIndexOrThrow("lastmod")), cursor.getLong(cursor.getColumnIndexOrThrow("createmod")), cursor.getString(cursor.getColumnIndexOrThrow("extras")), cursor.getString(cursor.getColumnIndexOrThrow("cookiedata")), cursor.getString(cursor.getColumnIndexOrThrow("useragent")), cursor.getString(cursor.getColumnIndexOrThrow("referer")), cursor.getInt(cursor.getColumnIndexOrThrow("total_bytes")), cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes")), cursor.getString(cursor.getColumnIndexOrThrow("etag")), cursor.getString(cursor.getColumnIndexOrThrow("data_1")), cursor.getString(cursor.getColumnIndexOrThrow("data_2")), cursor.getString(cursor.getColumnIndexOrThrow("data_3")), cursor.getString(cursor.getColumnIndexOrThrow("data_4")), cursor.getString(cursor.getColumnIndexOrThrow("data_5")), cursor.getString(cursor.getColumnIndexOrThrow("data_6")), cursor.getString(cursor.getColumnIndexOrThrow("data_7")), cursor.getString(cursor.getColumnIndexOrThrow("data_8")), cursor.getString(cursor.getColumnIndexOrThrow("data_9")), cursor.getLong(cursor.getColumnIndexOrThrow("data_10")), cursor.getInt(cursor.getColumnIndexOrThrow("iswebicon")), cursor.getInt(cursor.getColumnIndexOrThrow("scanned")) == 1);
        // Inserted before any check, so the list stays aligned with the rows even when the
        // download is not started.
        downloadInfos.add(i, downloadinfo);
        if(!downloadinfo.canUseNetwork(networkAvailable, networkRoaming))
            return;
        // A row whose data_9 is "wifi" waits while h.b(this) returns false.
        if("wifi".equals(downloadinfo.mData9) && !h.b(this))
            return;
        if(!downloadinfo.isReadyToStart(now))
            return;
        // At the limit SdkDownLoader.a the row is marked 190 and left for a later pass. The
        // provider is written only when the status actually changes.
        if(!canStartMoreDownloads(SdkDownLoader.a))
        {
            if(downloadinfo.mStatus != 190)
            {
                downloadinfo.mStatus = 190;
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("status", Integer.valueOf(downloadinfo.mStatus));
                getContentResolver().update(ContentUris.withAppendedId(Downloads.a, downloadinfo.mId), contentvalues, null, null);
            }
            return;
        }
        // This flag stops a second thread from being started for the same entry.
        if(downloadinfo.mHasActiveThread)
        {
            return;
        } else
        {
            // Status 192 is stored before the thread starts, so that canStartMoreDownloads counts
            // this row on the next check.
            if(downloadinfo.mStatus != 192)
            {
                downloadinfo.mStatus = 192;
                ContentValues contentvalues1 = new ContentValues();
                contentvalues1.put("status", Integer.valueOf(downloadinfo.mStatus));
                getContentResolver().update(ContentUris.withAppendedId(Downloads.a, downloadinfo.mId), contentvalues1, null, null);
            }
            g downloadthread = new g(this, downloadinfo);
            // Set before start() so that a later pass sees the entry as taken even before the new
            // thread runs.
            downloadinfo.mHasActiveThread = true;
            downloadthread.start();
            downloadinfo.mNotice = false;
            return;
        }
    }

    // True while fewer than limit downloads are running.
    private boolean canStartMoreDownloads(int limit)
    {
        // Counts the rows whose status is 192. A null cursor leaves the result false, so a failed
        // query blocks new downloads. Example: with limit 2 and one such row, 1 < 2 gives true.
        boolean canStart = false;
        ContentResolver contentResolver = getContentResolver();
        Uri uri = Downloads.a;
        String projection[] = new String[1];
        projection[0] = "_id";
        Cursor cursor = contentResolver.query(uri, projection, "status == '192'", null, null);
        if(cursor != null)
        {
            if(cursor.getCount() < limit)
                canStart = true;
            cursor.close();
        }
        return canStart;
    }

    /**
     * Calls scanFile(String, String) on the scanner through reflection with the entry's file name
     * and MIME type. On success it marks the entry scanned and, when a cursor is given, writes
     * scanned = 1 to that cursor's _id row. A null scanner or any exception returns false.
     */
    private boolean scanDownloadedFile(Cursor cursor, int i)
    {
        DownloadInfo downloadinfo = (DownloadInfo)downloadInfos.get(i);
        synchronized(this)
        {
            if(mediaScanner != null)
            {
                try
                {
                    Object scanArgs[] = new Object[2];
                    scanArgs[0] = downloadinfo.mFileName;
                    scanArgs[1] = downloadinfo.mMimeType;
                    mediaScanner.getClass().getMethod("scanFile", new Class[] {
                        String.class, String.class
                    }).invoke(mediaScanner, scanArgs);
                    downloadinfo.mMediaScanned = true;
                    if(cursor != null)
                    {
                        ContentValues contentvalues = new ContentValues();
                        contentvalues.put("scanned", Integer.valueOf(1));
                        getContentResolver().update(ContentUris.withAppendedId(Downloads.a, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), contentvalues, null, null);
                    }
                    return true;
                }
                catch(Exception exception)
                {
                    return false;
                }
            }
            return false;
        }
    }

    private boolean isExcludedFromScan(String mimeType)
    {
        return true;
    }

    /**
     * A running entry (192) is only marked 490 in memory, and its file is left alone. The thread g
     * that was given this same object still holds it. Otherwise the file is deleted when the
     * destination is non-zero and a name is known. The entry is removed from the list in both
     * cases.
     */
    final void removeDownload(int i)
    {
        DownloadInfo downloadinfo = (DownloadInfo)downloadInfos.get(i);
        if(downloadinfo.mStatus == 192)
            downloadinfo.mStatus = 490;
        else
        if(downloadinfo.mDestination != 0 && downloadinfo.mFileName != null)
        {
            String fileName = downloadinfo.mFileName;
            (new File(fileName)).delete();
        }
        downloadInfos.remove(i);
    }

    /**
     * Refreshes the entry at i in place from the cursor. readStringColumn keeps the existing
     * String instances when the text is unchanged. The data_1 to data_10, iswebicon and scanned
     * columns are not re-read here, so mData9 keeps the value it had at insert.
     */
    final void updateDownload(Cursor cursor, int i, boolean networkAvailable, boolean networkRoaming, long now)
    {
        DownloadInfo downloadinfo = (DownloadInfo)downloadInfos.get(i);
        int statusColumn = cursor.getColumnIndexOrThrow("status");
        int numFailedColumn = cursor.getColumnIndexOrThrow("numfailed");
        downloadinfo.mId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        downloadinfo.mUri = readStringColumn(downloadinfo.mUri, cursor, "uri");
        downloadinfo.mNoIntegrity = cursor.getInt(cursor.getColumnIndexOrThrow("no_integrity")) == 1;
        downloadinfo.mHint = readStringColumn(downloadinfo.mHint, cursor, "hint");
        downloadinfo.mFileName = readStringColumn(downloadinfo.mFileName, cursor, "_data");
        downloadinfo.mMimeType = readStringColumn(downloadinfo.mMimeType, cursor, "mimetype");
        downloadinfo.mDestination = cursor.getInt(cursor.getColumnIndexOrThrow("destination"));
        downloadinfo.mVisibility = cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));
        // mControl is the only field written while holding the DownloadInfo's own monitor.
        synchronized(downloadinfo)
        {
            downloadinfo.mControl = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
        }
        downloadinfo.mStatus = cursor.getInt(statusColumn);
        downloadinfo.mNumFailed = cursor.getInt(numFailedColumn);
        int method = cursor.getInt(cursor.getColumnIndexOrThrow("method"));
        downloadinfo.mRetryAfter = 0xfffffff & method;
        downloadinfo.mRedirectCount = method >> 28;
        downloadinfo.mLastMod = cursor.getLong(cursor.getColumnIndexOrThrow("lastmod"));
        downloadinfo.mCreateMod = cursor.getLong(cursor.getColumnIndexOrThrow("createmod"));
        downloadinfo.mCookies = readStringColumn(downloadinfo.mCookies, cursor, "cookiedata");
        downloadinfo.mExtras = readStringColumn(downloadinfo.mExtras, cursor, "extras");
        downloadinfo.mUserAgent = readStringColumn(downloadinfo.mUserAgent, cursor, "useragent");
        downloadinfo.mReferer = readStringColumn(downloadinfo.mReferer, cursor, "referer");
        downloadinfo.mTotalBytes = cursor.getInt(cursor.getColumnIndexOrThrow("total_bytes"));
        downloadinfo.mCurrentBytes = cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes"));
        downloadinfo.mETag = readStringColumn(downloadinfo.mETag, cursor, "etag");
        if(!downloadinfo.canUseNetwork(networkAvailable, networkRoaming))
            return;
        if("wifi".equals(downloadinfo.mData9) && !h.b(this))
            return;
        // This method uses isReadyToRestart, where insertDownload uses isReadyToStart.
        if(!downloadinfo.isReadyToRestart(now))
            return;
        if(!canStartMoreDownloads(SdkDownLoader.a))
        {
            if(downloadinfo.mStatus != 190)
            {
                downloadinfo.mStatus = 190;
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("status", Integer.valueOf(downloadinfo.mStatus));
                getContentResolver().update(ContentUris.withAppendedId(Downloads.a, downloadinfo.mId), contentvalues, null, null);
            }
            return;
        }
        if(downloadinfo.mHasActiveThread)
            return;
        // Unlike insertDownload, status 192 is written to the provider even when the entry already
        // had it.
        downloadinfo.mStatus = 192;
        ContentValues contentvalues1 = new ContentValues();
        contentvalues1.put("status", Integer.valueOf(downloadinfo.mStatus));
        getContentResolver().update(ContentUris.withAppendedId(Downloads.a, downloadinfo.mId), contentvalues1, null, null);
        g downloadthread1 = new g(this, downloadinfo);
        downloadinfo.mHasActiveThread = true;
        downloadthread1.start();
        downloadinfo.mNotice = false;
        return;
    }

    // -1 for finished downloads, otherwise the time left until the next retry (0 if none is pending).
    private long getRestartDelay(int i, long now)
    {
        DownloadInfo downloadinfo = (DownloadInfo)downloadInfos.get(i);
        // Example for status 193 with failures: if restartTime is now + 5000, the result is 5000;
        // once now has passed restartTime, the result is 0.
        if(Downloads.isStatusCompleted(downloadinfo.mStatus))
            return -1L;
        if(downloadinfo.mStatus != 193)
            return 0L;
        if(downloadinfo.mNumFailed == 0)
            return 0L;
        long restartTime = downloadinfo.restartTime();
        if(restartTime <= now)
            return 0L;
        else
            return restartTime - now;
    }

    final boolean hasMediaScanner()
    {
        return mediaScanner != null;
    }

    /**
     * Delegates to the entry's hasCompletionNotification.
     */
    final boolean needsCompletionNotice(int i)
    {
        return ((DownloadInfo)downloadInfos.get(i)).hasCompletionNotification();
    }

    final boolean needsMediaScan(int i)
    {
        DownloadInfo downloadinfo = (DownloadInfo)downloadInfos.get(i);
        // All of these must hold: not yet scanned, destination 0, a status that
        // Downloads.isStatusSuccess accepts, and a MIME type not excluded by isExcludedFromScan.
        return !downloadinfo.mMediaScanned && downloadinfo.mDestination == 0 && Downloads.isStatusSuccess(downloadinfo.mStatus) && !isExcludedFromScan(downloadinfo.mMimeType);
    }

    @Override
    public void onStart(Intent intent, int i)
    {
        // Every start intent passes through startUpdateThread, which creates the update thread
        // only when none exists yet.
        super.onStart(intent, i);
        startUpdateThread();
    }

}
