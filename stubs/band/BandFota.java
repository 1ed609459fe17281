// Stand-in for the band's firmware receiver (not the real device): takes the app's FOTA commands and keeps the image, for tests.
package band;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The band's side of the app's firmware transfer over the command characteristic, in the form the
 * app's BLEService writes and parses: start 0x70 (image size UINT32 LE, chunk count UINT16 LE),
 * data 0x71 (sequence number UINT16 LE, then the chunk bytes), finish 0x72 (CRC-16/CCITT-FALSE of
 * the image, big-endian). Each is answered on the command characteristic with the command byte and
 * a status byte: 0 accepted; for finish, the finish state the app's FotaV2FinishState names
 * (1 new version loaded, 5 bad sequence number, 6 bad size, 7 bad CRC). It keeps the image it
 * received; it does not install anything.
 */
public final class BandFota {
  static final int START = 0x70;
  static final int DATA = 0x71;
  static final int FINISH = 0x72;
  private static final int ACCEPTED = 0;
  private static final int NEW_VERSION_LOADED = 1;
  private static final int BAD_SEQUENCE = 5;
  private static final int BAD_SIZE = 6;
  private static final int BAD_CRC = 7;

  private final ByteArrayOutputStream image = new ByteArrayOutputStream();
  private int announcedSize = -1;
  private int announcedChunks;
  private int nextChunk;
  /** The finish state of the last transfer, -1 while none has finished. */
  public volatile int finishState = -1;
  /** When set, the link drops after this many data chunks were taken. */
  public int dropLinkAfterChunks = -1;

  static boolean handles(int command) {
    return command == START || command == DATA || command == FINISH;
  }

  /** The band's answer to one FOTA command. */
  synchronized void onCommand(byte[] value, BandStandIn.Radio radio) {
    int command = value[0] & 0xFF;
    int status = ACCEPTED;
    ByteBuffer in = ByteBuffer.wrap(value, 1, value.length - 1).order(ByteOrder.LITTLE_ENDIAN);
    if (command == START) {
      image.reset();
      announcedSize = in.getInt();
      announcedChunks = in.getShort() & 0xFFFF;
      nextChunk = 0;
      finishState = -1;
    } else if (command == DATA) {
      int seq = in.getShort() & 0xFFFF;
      if (seq != nextChunk) {
        status = BAD_SEQUENCE;
      } else {
        image.write(value, 3, value.length - 3);
        nextChunk++;
        if (dropLinkAfterChunks >= 0 && nextChunk >= dropLinkAfterChunks) {
          radio.dropLink();
          return;
        }
      }
    } else {
      int crc = ((value[1] & 0xFF) << 8) | (value[2] & 0xFF);
      if (image.size() != announcedSize || nextChunk != announcedChunks) {
        status = BAD_SIZE;
      } else {
        status = crc == crc16(image.toByteArray()) ? NEW_VERSION_LOADED : BAD_CRC;
      }
      finishState = status;
    }
    radio.notify(BandStandIn.COMMAND, new byte[] {(byte) command, (byte) status});
  }

  /** The image received so far. */
  public synchronized byte[] image() {
    return image.toByteArray();
  }

  /** CRC-16/CCITT-FALSE (polynomial 0x1021, initial 0xFFFF), as the band checks the image. */
  public static int crc16(byte[] data) {
    int crc = 0xFFFF;
    for (byte b : data) {
      crc ^= (b & 0xFF) << 8;
      for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
    }
    return crc;
  }
}
