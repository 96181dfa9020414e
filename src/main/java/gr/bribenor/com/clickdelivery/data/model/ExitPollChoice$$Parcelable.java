/*
 * Carries an ExitPollChoice through an Android Parcel with the Parceler library. Each record is an
 * int identity key followed by the key and view strings. When called directly, writeToParcel and
 * createFromParcel use a fresh IdentityCollection. When called from ExitPoll$$Parcelable, they
 * share the poll's map, so a repeated choice becomes a key reference.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExitPollChoice$$Parcelable
    implements Parcelable, ParcelWrapper<ExitPollChoice>
{

    private ExitPollChoice exitPollChoice$$0;
    public static final android.os.Parcelable.Creator<ExitPollChoice$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ExitPollChoice$$Parcelable>() {


        @Override
        public ExitPollChoice$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ExitPollChoice$$Parcelable(ExitPollChoice$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ExitPollChoice$$Parcelable[] newArray(int i)
        {
            return new ExitPollChoice$$Parcelable[i];
        }

    }
;

    public ExitPollChoice$$Parcelable(ExitPollChoice exitpollchoice)
    {
        exitPollChoice$$0 = exitpollchoice;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(exitPollChoice$$0, parcel, i, new IdentityCollection());
    }

    public static ExitPollChoice read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        ExitPollChoice exitpollchoice;
        int j;
        // A reserved key means the choice is still being built higher up this read, so an
        // exception is raised. A filled key returns the existing choice.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ExitPollChoice)identityMap.get(i);
        }
        // The empty choice fills its reserved slot before its strings are read, the same sequence
        // every record here uses.
        j = identityMap.reserve();
        exitpollchoice = new ExitPollChoice();
        identityMap.put(j, exitpollchoice);
        exitpollchoice.mKey = parcel.readString();
        exitpollchoice.mView = parcel.readString();
        identityMap.put(i, exitpollchoice);
        return exitpollchoice;
    }

    public static void write(ExitPollChoice exitpollchoice, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 marks a choice not yet written in this pass. Otherwise only its key is emitted, and
        // read resolves it to the earlier instance.
        int j = identityMap.getKey(exitpollchoice);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(exitpollchoice));
            parcel.writeString(exitpollchoice.mKey);
            parcel.writeString(exitpollchoice.mView);
            return;
        }
    }

    @Override
    public ExitPollChoice getParcel()
    {
        return exitPollChoice$$0;
    }

}
