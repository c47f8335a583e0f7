/*
 * Gathers static helpers whose only shared state is bitmapFactory, which has to be set before
 * toBitmapDescriptor runs. buildGraph turns component descriptors into nodes keyed by what they
 * provide and links requirements to providers. It then runs a topological sort and throws when
 * nodes remain. The orientation and image-type readers make the stream markable, mark it, then try
 * header parsers in list order until one answers.
 */
package app.net.util;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import hash.ChatImageRenderer;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.gms.internal.measurement.t5_2;

import remote.ICircleProxy;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapperStub;

import model.BitmapDescriptor2;

import errors.MapRuntimeException;

import imagestream.StreamOrientationReader;

import imageheader.HeaderParser;
import imageheader.OrientationReader;
import imageheader.StreamTypeReader;
import imageheader.TypeReader;

import components.ComponentDescriptor;
import components.ComponentType;
import components.CyclicDependencyException;
import components.GraphNode;
import components.ProvidedKey;
import components.Requirement;

import maps.BitmapDescriptorFactoryDelegate;
import maps.BitmapDescriptorFactoryProxy;
import maps.ParcelHelper;

import pool.BytePool;

import streams.RecyclableBufferedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Static helpers for component graphs, bitmap descriptors, image streams and hashing.
 */
public abstract class ImageUtils2 {
  /**
   * Cast to BitmapDescriptorFactoryProxy in toBitmapDescriptor, so it must be that type and
   * non-null before that call.
   */
  public static BitmapDescriptorFactoryDelegate bitmapFactory;

  /**
   * Links the components to the providers of their requirements and throws
   * if the resulting graph contains a cycle.
   */
  public static void buildGraph(ArrayList componentDescriptors)
  {
    int count = componentDescriptors.size();
    HashMap keysProviders = new HashMap(count);
    Iterator iter = componentDescriptors.iterator();

    while (iter.hasNext())
    {
      ComponentDescriptor descriptor = (ComponentDescriptor) iter.next();
      // One node per descriptor, shared by every key it provides, so edges and the sort count work
      // per component.
      GraphNode node = new GraphNode(descriptor);

      // Register the node as a provider of every key it offers
      for (Iterator iterator = descriptor.providedKeys.iterator(); iterator.hasNext();)
      {
        ComponentType type = (ComponentType) iterator.next();
        boolean isOptional = (descriptor.mode != 0);
        ProvidedKey key = new ProvidedKey(type, isOptional);

        if (!keysProviders.containsKey(key)) {
          keysProviders.put(key, new HashSet());
        }
        Set providerSet = (Set)keysProviders.get(key);
        // only components with a non-zero mode may share a key with other providers.
        if ((!providerSet.isEmpty()) && (!isOptional)) {
          // E.g. two mode-0 descriptors provide one type: the first lands in an empty set, and the
          // second finds it non-empty and throws.
          throw new IllegalArgumentException(String.format("Multiple components provide %s.", type));
        }
        providerSet.add(node);
      }
    }

    // set edges
    for (Iterator iterator = keysProviders.values().iterator(); iterator.hasNext();) {
      for (GraphNode node : (Set<GraphNode>) iterator.next()) {
        for (Requirement requirement : (Set<Requirement>) node.descriptor.requirements) {
          ProvidedKey key;
          // Only requirements of kind 0 produce edges; all other kinds are skipped.
          if (requirement.kind == 0) {
            boolean isOptional = requirement.isSet();
            // for each requirement, find the providers of its key
            key = new ProvidedKey(requirement.type, isOptional);
            Set providerSet = (Set)keysProviders.get(key);
            // no component provides this key.
            if (providerSet != null){
              // link requirements and providers
              Iterator localIterator2 = providerSet.iterator();

              while (localIterator2.hasNext()) {
                GraphNode provider = (GraphNode)localIterator2.next();
                // Edges run from the requiring node to each provider; the sort below walks
                // outgoing and removes entries from incoming.
                node.outgoing.add(provider);
                provider.incoming.add(node);
              }
            }
          }
        }
      }
    }

    HashSet allNodes = new HashSet();

    Iterator iter1 = keysProviders.values().iterator();

    // Sum up all the nodes from all the descriptors
    while (iter1.hasNext()) {
      Set valueSet = (Set)iter1.next();
      allNodes.addAll(valueSet);
    }

    // sort allNodes in dag order
    int sorted = 0;
    HashSet candidates = new HashSet();

    Iterator iter2 = allNodes.iterator();

    // Initialize list of candidates: entries without any incoming nodes
    while (iter2.hasNext()) {
      GraphNode node = (GraphNode) iter2.next();
      if (node.incoming.isEmpty()) {
        candidates.add(node);
      }
    }

    while (!candidates.isEmpty()) {
      GraphNode node = (GraphNode) candidates.iterator().next();
      candidates.remove(node);
      // Only nodes whose incoming set emptied are counted; a node on a cycle keeps an incoming
      // edge from another cycle member, so it is never counted.
      sorted++;
      Iterator iter3 = node.outgoing.iterator();

      while (iter3.hasNext()) {
        GraphNode linkedNode = (GraphNode) iter3.next();
        // pretend we removed this edge
        linkedNode.incoming.remove(node);
        if (linkedNode.incoming.isEmpty()) {
          candidates.add(linkedNode);
        }
      }
    }

    // if the number of nodes sorted equals the number in the graph we are good.
    // otherwise we have pending edges.
    if (sorted == componentDescriptors.size()) {
      return;
    }

    List components = new ArrayList();

    for (Iterator iterator = allNodes.iterator(); iterator.hasNext();) {
      GraphNode node = (GraphNode)iterator.next();

      // has both incoming and outgoing edges left.
      if ((!node.incoming.isEmpty()) && (!node.outgoing.isEmpty())) {
        components.add(node.descriptor);
      }
    }

    throw new CyclicDependencyException(components);
  }


  public static BitmapDescriptor2 toBitmapDescriptor(Bitmap bitmap)
  {
    if (bitmap == null) {
      throw new NullPointerException("image must not be null");
    }
    try {
      BitmapDescriptorFactoryDelegate factory = ImageUtils2.bitmapFactory;
      com.google.android.gms.common.internal.Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
      ICircleProxy proxy = (BitmapDescriptorFactoryProxy) factory;
      Parcel data = proxy.obtainData();
      ParcelHelper.writeParcelable(data, bitmap);
      // The bitmap goes into the request parcel and is sent with transaction code 6; the reply's
      // strong binder becomes the descriptor's wrapper.
      Parcel reply = proxy.transact(6, data);
      ObjectWrapper wrapper = ObjectWrapperStub.asInterface(reply.readStrongBinder());
      // Recycled only after readStrongBinder, since a recycled parcel must not be read.
      reply.recycle();
      return new BitmapDescriptor2(wrapper);
    } catch (RemoteException e) {
      throw new MapRuntimeException(e);
    }
  }



  public static int getOrientation(BytePool byteArrayPool, InputStream is, List parsers) throws java.io.IOException {
    if (is == null) {
      // A null stream gives -1, the same value as when no parser finds an orientation.
      return -1;
    }

    // Streams without mark support are wrapped in a pooled buffered stream so the mark below takes
    // effect.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // The limit of 5242880 bytes is 5 MiB: reads up to that length can still be reset to this
    // point.
    is.mark(5242880);

    return getOrientationFromList(parsers, new StreamOrientationReader(5, is, byteArrayPool));
  }



  public static int getOrientationFromList(List parsers, OrientationReader reader) throws java.io.IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      // Parsers are tried in list order and the first result other than -1 wins; an empty list
      // returns -1.
      int result = reader.read((HeaderParser)parsers.get(i));
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }


  public static ImageHeaderParser.ImageType getImageType(BytePool byteArrayPool, InputStream is, List parsers) throws java.io.IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880);

    return getImageTypeFromList(parsers, new StreamTypeReader(is));
  }


  public static ImageHeaderParser.ImageType getImageTypeFromList(List parsers, TypeReader reader) throws java.io.IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      // The first parser giving anything other than UNKNOWN decides the type; an empty list yields
      // UNKNOWN.
      ImageHeaderParser.ImageType type = reader.read((HeaderParser)parsers.get(i));
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }



  /** Interleaves the characters of both strings; the first may be one character longer. */
  public static String interleave(String part, String additionalPart) {
    // Only equal lengths or a first string longer by one pass, e.g. "abc" and "de" become "adbec",
    // while "ab" and "xyz" throw.
    final boolean partGreater = part.length() - additionalPart.length() == 0 || part.length() - additionalPart.length() == 1;
    if (!partGreater) {
      throw new IllegalArgumentException("Invalid input received");
    }

    int capacity = part.length() + additionalPart.length();
    StringBuilder result = new StringBuilder(capacity);

    for (int i = 0; i < part.length(); i++) {
      result.append(part.charAt(i));
      if (additionalPart.length() > i) {
        result.append(additionalPart.charAt(i));
      }
    }

    return result.toString();
  }


  public static byte[] toByteArray(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];

    int r;
    // read returns -1 at end of stream, ending the loop; the stream is not closed here.
    while((r = in.read(buf, 0, buf.length)) >= 0) {
      out.write(buf, 0, r);
    }

    return out.toByteArray();
  }


  public static int readFully(InputStream in, byte[] b, int len) throws IOException {
    int count;
    int cur;
    // Stops after len bytes or at end of stream, e.g. len 10 on a 6-byte stream returns 6; b must
    // hold len bytes.
    for(count = 0; count < len && (cur = in.read(b, count, len - count)) >= 0; count += cur) {
    }

    return count;
  }



  /** Scrambles the bits of an int. */
  public static int hashInt(int input) {
    // Both multiplications wrap in 32 bits and the rotation brings high bits down for the second;
    // an input of 0 always yields 0.
    input *= -862048943;
    input = Integer.rotateLeft(input, 15);
    input *= 461845907;
    return input;
  }





  public static String getHmacAlgorithm(ChatImageRenderer hashType) throws NoSuchAlgorithmException {
    // Chooses by enum ordinal, so ordinal 0 and any ordinal above 5 throw, and the mapping depends
    // on the constant order in ChatImageRenderer.
    switch(hashType.ordinal()) {
      case 1:
        return "HmacSha1";
      case 2:
        return "HmacSha384";
      case 3:
        return "HmacSha256";
      case 4:
        return "HmacSha512";
      case 5:
        return "HmacSha224";
      default:
        throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + hashType);
    }
  }



  public static final s5_2 finishWrite(t5_2 writer, byte[] bytes)
  {
    // The bytes are wrapped only when writer fields d and e are equal; any difference throws
    // instead of returning output.
    if (writer.d - writer.e == 0)
    {
      s5_2 output = new s5_2(bytes);
      return output;
    }
    throw new IllegalStateException("Did not write as much data as expected.");
  }
}
