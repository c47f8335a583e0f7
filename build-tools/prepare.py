#!/usr/bin/env python3
"""Build step that `mvn` runs before compiling (exec-maven-plugin, generate-sources).

1. Mirrors src/main/java into target/src-main, leaving out the files named in
   build-excludes.txt, so that kotlinc and javac both honour that list.
2. Puts the classes of each AAR that maven-dependency-plugin copied to target/aars
   (classes.jar and libs/*.jar) into target/classes.
3. Extracts the AARs' res/ folders, rewriting the aapt2-only syntax that Debian's aapt
   (v1) refuses, and runs aapt: R classes for the app and every library package,
   and the resource apk that Robolectric reads (test_config.properties).
4. Moves the attrs that res/values/public.xml pins at 0x7f01 + entry to 0x7f03 + the same entry,
   where ResourceIds reads them, in each compiled XML of that apk (aapt v1 gives attrs type 0x01
   only), and re-sorts each element's attributes by id as aapt does.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
aars = os.path.join(target, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'ua.com.soltetec.client'
OWN_PACKAGES = ['com.zoho.livechat.android', 'com.zoho.desk.conversation', 'com.zoho.desk.filechooser', 'com.zoho.desk.asap.livechat']


def mirror_sources():
    excluded = set()
    path = os.path.join(root, 'build-excludes.txt')
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(root, 'src', 'main', 'java')
    out = os.path.join(target, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for name in files:
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, root)
            if rel in excluded or not name.endswith(('.kt', '.java')):
                continue
            dest = os.path.join(out, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(full, dest)


def unzip_jar(data, classes, listing):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith('.class') or (entry.startswith('META-INF/') and entry.endswith(('.kotlin_module', '.version'))):
                jar.extract(entry, classes)
                listing.write(entry + '\n')


def drop_stale_classes(classes, listing):
    """Removes what an earlier compile left in target/classes, so that no excluded file's classes stay."""
    keep = set(open(listing).read().split('\n'))
    for dirpath, _, files in os.walk(classes):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), classes)
            if rel not in keep:
                os.remove(os.path.join(dirpath, name))


def rewrite_values(text, macros):
    text = re.sub(r'<id(\s+name=)', r'<item type="id"\1', text)
    text = re.sub(r'<id(\s+[^>]*?)/>', r'<item type="id"\1/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', text)
    text = re.sub(r'<dimen (name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)
    return text


def extract_resources(aar, out, macros):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return False
        for name in names:
            folder = name.split('/')[1]
            version = re.search(r'-v(\d+)(-|$)', folder)
            if version and int(version.group(1)) >= 30:
                continue
            data = z.read(name)
            dest = os.path.join(out, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if name.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            with open(dest, 'wb') as f:
                f.write(data)
    return True


def collect_macros(paths):
    macros = {}
    for aar in paths:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith('res/values') and name.endswith('.xml'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(name).decode('utf-8')):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def pinned_attrs():
    text = open(os.path.join(root, 'src', 'main', 'res', 'values', 'public.xml'), encoding='utf-8').read()
    return {int(m.group(1), 16) for m in re.finditer(r'<public type="attr"[^>]*id="(0x[0-9a-fA-F]+)"', text)}


def move_attrs(data, moved):
    """Renumbers the moved attrs in a compiled XML's resource map and puts each element's attributes
    back in ascending id order, those without an id last in their order (as aapt v1 writes them);
    the element's id, class and style attribute positions follow."""
    out = bytearray(data)
    ids = []
    pos = 8
    while pos < len(data):
        kind, header, size = struct.unpack_from('<HHI', data, pos)
        if kind == 0x0180:
            ids = [i + 0x20000 if i in moved else i for i in struct.unpack_from('<%dI' % ((size - header) // 4), data, pos + header)]
            struct.pack_into('<%dI' % len(ids), out, pos + header, *ids)
        elif kind == 0x0102:
            ext = pos + header
            start, attr_size, count = struct.unpack_from('<3H', data, ext + 8)
            attrs = [data[ext + start + i * attr_size:ext + start + (i + 1) * attr_size] for i in range(count)]
            names = [struct.unpack_from('<I', a, 4)[0] for a in attrs]
            order = sorted(range(count), key=lambda i: ids[names[i]] if names[i] < len(ids) else 0x80000000)
            out[ext + start:ext + start + count * attr_size] = b''.join(attrs[i] for i in order)
            positions = struct.unpack_from('<3H', data, ext + 14)
            struct.pack_into('<3H', out, ext + 14, *(order.index(p - 1) + 1 if p else 0 for p in positions))
        pos += size
    return bytes(out)


def move_pinned_attrs(apk):
    """Rewrites the apk's compiled XML files with move_attrs, keeping each entry's order and compression."""
    moved = pinned_attrs()
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(apk + '.tmp', 'w') as dst:
        for info in src.infolist():
            data = src.read(info)
            if info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = move_attrs(data, moved)
            dst.writestr(info, data)
    os.replace(apk + '.tmp', apk)


def main():
    mirror_sources()
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    paths = sorted(os.path.join(aars, n) for n in os.listdir(aars) if n.endswith('.aar')) if os.path.isdir(aars) else []
    res_root = os.path.join(target, 'aar-res')
    packages, res_dirs = [], []
    macros = None
    listing_path = os.path.join(target, 'aar-classes.txt')
    listing = open(listing_path, 'a')
    for aar in paths:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(res_root, name)
        stamp = out + '.done'
        fresh = not os.path.exists(stamp)
        if fresh and macros is None:
            macros = collect_macros(paths)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in z.namelist() else ''
            if fresh:
                shutil.rmtree(out, ignore_errors=True)
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with z.open(entry) as data:
                            unzip_jar(data, classes, listing)
        package = re.search(r'package="([^"]+)"', manifest)
        has_res = extract_resources(aar, out, macros) if fresh else os.path.isdir(os.path.join(out, 'res'))
        os.makedirs(res_root, exist_ok=True)
        open(stamp, 'w').close()
        if has_res:
            res_dirs.append(os.path.join(out, 'res'))
            if package and package.group(1) not in packages:
                packages.append(package.group(1))
    listing.close()
    drop_stale_classes(classes, listing_path)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'app-resources.apk')
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK]
    own_res = os.path.join(root, 'src', 'main', 'res')
    if os.path.isdir(own_res):
        cmd += ['-S', own_res]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = [p for p in OWN_PACKAGES + packages if p != APP_PACKAGE]
    cmd += ['--extra-packages', ':'.join(extra), '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    move_pinned_attrs(apk)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (apk, manifest, APP_PACKAGE))
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    sys.exit(main())
