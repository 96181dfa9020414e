/*
 * Carries an ExitPoll through an Android Parcel with the Parceler library. Each record is an int
 * identity key, then the choice list, the enabled flag as 1 or 0, and the question string.
 * writeToParcel and CREATOR.createFromParcel each make a fresh IdentityCollection and pass it down
 * to ExitPollChoice$$Parcelable for every choice. Because of that, a choice object that appears
 * more than once in one pass keeps a single identity. read must take values in the exact order
 * write puts them.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExitPoll$$Parcelable
    implements Parcelable, ParcelWrapper<ExitPoll>
{

    private ExitPoll exitPoll$$0;
    public static final android.os.Parcelable.Creator<ExitPoll$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ExitPoll$$Parcelable>() {


        @Override
        public ExitPoll$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ExitPoll$$Parcelable(ExitPoll$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ExitPoll$$Parcelable[] newArray(int i)
        {
            return new ExitPoll$$Parcelable[i];
        }

    }
;

    public ExitPoll$$Parcelable(ExitPoll exitpoll)
    {
        exitPoll$$0 = exitpoll;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(exitPoll$$0, parcel, i, new IdentityCollection());
    }

    public static ExitPoll read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        Object list;
        ExitPoll exitpoll;
        int j;
        // A reserved key signals a poll still under construction higher up this read, which cannot
        // be resolved. A filled key returns the poll already built.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ExitPoll)identityMap.get(i);
        }
        // Registering the empty poll before its choices are read lets any nested record that
        // refers back to it be resolved.
        j = identityMap.reserve();
        exitpoll = new ExitPoll();
        identityMap.put(j, exitpoll);
        j = parcel.readInt();
        // -1 restores a null list, and 0 an empty one. A count of 3 reads three choice records,
        // each of which may be a full record or just a key.
        if(j < 0)
            list = null;
        else
        {
            list = new ArrayList(j);
            for(int k = 0; k < j; k++)
                ((List) (list)).add(ExitPollChoice$$Parcelable.read(parcel, identityMap));

        }
        exitpoll.mChoices = ((List) (list));
        boolean flag;
        // Any value other than 1 reads as false, matching write's 1 or 0.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        exitpoll.mIsEnabled = flag;
        exitpoll.mQuestion = parcel.readString();
        identityMap.put(i, exitpoll);
        return exitpoll;
    }

    public static void write(ExitPoll exitpoll, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for a poll not yet written in this pass. Otherwise only the key goes
        // out.
        int j = identityMap.getKey(exitpoll);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(exitpoll));
        if(exitpoll.mChoices == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // Choices are written in list order. A choice repeated in the list is written in full
            // once and as its key after that, and read returns the same instance in both
            // positions.
            parcel.writeInt(exitpoll.mChoices.size());
            Iterator iterator = exitpoll.mChoices.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                ExitPollChoice exitpollchoice = (ExitPollChoice)iterator.next();
                ExitPollChoice$$Parcelable.write(exitpollchoice, parcel, i, identityMap);
            } while(true);
        }
        int k;
        if(exitpoll.mIsEnabled)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        parcel.writeString(exitpoll.mQuestion);
    }

    @Override
    public ExitPoll getParcel()
    {
        return exitPoll$$0;
    }

}
